// Stand-in for Minecraft's Inventory: 36 slots, the selected one and the offhand (slot 36 here).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.EMPTY));
    public int selected;

    public ItemStack getSelected() {
        return items.get(selected);
    }

    /**
     * Armor slots are left out, so the size is 37 and the offhand index 36, where Minecraft uses
     * 41 and 40.
     */
    public int getContainerSize() {
        return items.size() + offhand.size();
    }

    public ItemStack getItem(int slot) {
        return slot < items.size() ? items.get(slot) : offhand.get(slot - items.size());
    }

    /** Puts the stack into the first empty slot; false when there is none. */
    public boolean add(ItemStack stack) {
        for (int slot = 0; slot < items.size(); slot++) {
            if (items.get(slot).isEmpty()) {
                items.set(slot, stack);
                return true;
            }
        }
        return false;
    }

    public boolean contains(ItemStack stack) {
        for (int slot = 0; slot < getContainerSize(); slot++) {
            if (!getItem(slot).isEmpty() && getItem(slot).is(stack.getItem())) {
                return true;
            }
        }
        return false;
    }
}
