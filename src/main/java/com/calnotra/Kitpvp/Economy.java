/*
 * Keeps each player's balance as the Money value in their YAML file under Players. Every call
 * loads the file afresh and saves it straight back, so callers share no in-memory state.
 */
package com.calnotra.Kitpvp;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class Economy {

	public void depositPlayer(String playername,double Money){
		
		File f = new File("plugins/Supreme_Kitpvp/Players/" + playername + ".yml");
		YamlConfiguration yc = YamlConfiguration.loadConfiguration(f);
		yc.set("Money", yc.getDouble("Money") + Money);
		try {
			yc.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * No floor is applied, so withdrawing 100 from 30 stores -70. A failed save only prints the
	 * stack trace.
	 */
	public void withdrawPlayer(String playername,double Money){
		
		File f = new File("plugins/Supreme_Kitpvp/Players/" + playername + ".yml");
		YamlConfiguration yc = YamlConfiguration.loadConfiguration(f);
		yc.set("Money", yc.getDouble("Money") - Money);
		try {
			yc.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A missing file or Money key reads as 0.0.
	 */
	public double getBalance(String playername){
		
		File f = new File("plugins/Supreme_Kitpvp/Players/" + playername + ".yml");
		YamlConfiguration yc = YamlConfiguration.loadConfiguration(f);
		return yc.getDouble("Money");
	}
	
}
