/*
 * Creates the kit file only when it is absent, filling it with an empty name entry and an empty
 * content entry for each kit; an existing file is left as it is.
 */
package com.calnotra.configSetups;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class KitConfig {
	public void addKitConfig() {
		
		File f = new File("plugins/Supreme_Kitpvp/Kits.yml");
		if(!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e1) {}
			YamlConfiguration yc = YamlConfiguration.loadConfiguration(f);
			try {
				yc.save(f);
				// The bound is exclusive, so i runs from 1 to 35, giving keys from "Kit 1 Name"
				// and "Kit 1" up to "Kit 35".
				for(int i = 1;i<36;i++) {
					yc.createSection("Kit " + i + " Name");
					yc.createSection("Kit " + i);
				}
				for(int i = 1;i<36;i++) {
					yc.set("Kit " + i + " Name","");
					yc.set("Kit " + i,"");
				}
				yc.save(f);
			} catch (IOException e) {e.printStackTrace();}
		}
	}
}
