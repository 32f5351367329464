/*
 * Creates the menu, kits and shop screens once, giving each this helper and the plugin, and
 * provides the icon factory that all three use to build named items.
 */
package com.calnotra.Gui;

import com.calnotra.Kitpvp.Main;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GuiHelper {

	public MenuGui menu;
	public KitsGui kits;
	public ShopGui shop;
	
	public GuiHelper(Main main){

		this.menu = new MenuGui(this, main);
		this.kits = new KitsGui(this, main);
		this.shop = new ShopGui(this,main);
	}
	

    /**
     * Builds an item of the given amount. The data value is cast to a byte and used as the item's
     * damage. Lore is set only for a non-null list.
     */
    public ItemStack NameItem(Material ItemPlaceHolder,String name,int Stack,int metaData, List<String> description){

        final ItemStack item = new ItemStack(ItemPlaceHolder,Stack, (byte) metaData);
        final ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        if(description != null){
            meta.setLore(description);
        }
            item.setItemMeta(meta);
            return item;

    }
}
