/*
 * Declares the mod's items in one deferred register under the mod id "anothergunmod". It covers
 * three loose ammunition items, a magazine, five gun types and two more plain items. Each field is
 * a Supplier that resolves to its Item only after the register has been attached to the mod event
 * bus through register and registration has run.
 */
package com.f708.anothergunmod.item;

import com.f708.anothergunmod.item.custom.AutoGun;
import com.f708.anothergunmod.item.custom.MachineGun;
import com.f708.anothergunmod.item.custom.Magazine;
import com.f708.anothergunmod.item.custom.Revolver;
import com.f708.anothergunmod.item.custom.Rifle;
import com.f708.anothergunmod.item.custom.ShotGun;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
     /**
      * Only holds the entries; they become real items when register hands this register to the
      * event bus.
      */
     public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("anothergunmod");

     /**
      * Stack limits differ per ammo kind: small bullets and shells stack to 16, big bullets to 8.
      */
     public static final Supplier<Item> SMALLBULLET = ITEMS.registerItem("small_bullet", Item::new, new Item.Properties().stacksTo(16));
    public static final Supplier<Item> BIGBULLET = ITEMS.registerItem("big_bullet", Item::new, new Item.Properties().stacksTo(8));
    public static final Supplier<Item> SHELL = ITEMS.registerItem("shell", Item::new, new Item.Properties().stacksTo(16));
     public static final Supplier<Item> MAGAZINE = ITEMS.registerItem("magazine", Magazine::new, new Item.Properties().stacksTo(1));
     /**
      * Guns are single-item stacks with durability; AbstractGunItem.use takes one point per fired
      * shot. For example, the revolver breaks after 426 shots.
      */
     public static final Supplier<Item> REVOLVER = ITEMS.registerItem("revolver", Revolver::new, new Item.Properties().stacksTo(1).durability(426));
     public static final Supplier<Item> RIFLE = ITEMS.registerItem("rifle", Rifle::new, new Item.Properties().stacksTo(1).durability(342));
     public static final Supplier<Item> SHOTGUN = ITEMS.registerItem("shotgun", ShotGun::new, new Item.Properties().stacksTo(1).durability(251));
     public static final Supplier<Item> AUTOGUN = ITEMS.registerItem("auto_gun", AutoGun::new, new Item.Properties().stacksTo(1).durability(482));
     public static final Supplier<Item> MACHINEGUN = ITEMS.registerItem("machine_gun", MachineGun::new, new Item.Properties().stacksTo(1).durability(548));
     public static final Supplier<Item> TUBE = ITEMS.registerItem("tube", Item::new, new Item.Properties().stacksTo(8));
     public static final Supplier<Item> AUTOLOADER = ITEMS.registerItem("auto_loader", Item::new, new Item.Properties().stacksTo(4));

     /**
      * Must be called with the mod's event bus so that every Supplier above can resolve.
      */
     public static void register(IEventBus eventBus) {
          ITEMS.register(eventBus);
     }
}
