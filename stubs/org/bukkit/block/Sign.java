// Stand-in for the Bukkit API class org.bukkit.block.Sign: the state of a sign block with four
// lines; update() writes the lines back to the block.
package org.bukkit.block;

import org.bukkit.Material;

public class Sign extends BlockState {
    private final String[] lines;

    Sign(Block block, Material type, String[] lines) {
        super(block, type);
        this.lines = lines;
    }

    public String[] getLines() {
        return lines.clone();
    }

    public String getLine(int index) {
        return lines[index];
    }

    public void setLine(int index, String line) {
        lines[index] = line == null ? "" : line;
    }

    @Override
    public boolean update(boolean force) {
        if (!force && block.getType() != type) {
            return false;
        }
        block.apply(type, Block.isSignType(type) ? lines.clone() : null);
        return true;
    }
}
