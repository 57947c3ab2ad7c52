/*
 * Stand-in for the menu library's click-type groups. NORMAL covers plain and shift clicks with
 * either mouse button.
 */
package nl.vellevan.menuapi.enums;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.event.inventory.ClickType;

public enum Types {
    NORMAL(ClickType.LEFT, ClickType.RIGHT, ClickType.SHIFT_LEFT, ClickType.SHIFT_RIGHT);

    private final List<ClickType> types;

    Types(ClickType... types) {
        this.types = Collections.unmodifiableList(Arrays.asList(types));
    }

    public List<ClickType> getTypesList() {
        return types;
    }
}
