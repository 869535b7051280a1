/*
 * Stores a grid of item codes whose rows are split into at most two displays by rows starting with
 * RESET, and walks through the displays one at a time. offset marks the first row of the current
 * display, so get and getTime read relative to it, while next moves offset and current together.
 * Subclasses supply per-row times through setTimes before getTime or timeOut are used.
 */
package com.zalterel.whispersjack4.level;

public abstract class Template {
    private   static final int MAX = 2;

    protected short[][] actives = null;
    private long[]  times = null;
    private int     current = 0;
    private int     displays = 0;
    private int[]   size = new int[MAX];
    /**
     * Column count, taken from the first row by calcSize.
     */
    private int     width = 0;
    private int     offset = 0;

    public Template(short[][] actives)   {
        super();
        this.actives = actives;
        this.displays = 0;
        this.current = 0;
        this.width = calcSize();
        this.offset = 0;
    }

    protected void setTimes(long[] times) {
        this.times = times;
    }

    /**
     * Counts the rows between RESET markers into size[]. Rows after the MAX-th RESET are ignored.
     * Example: rows A,B,RESET,C gives size {2,1} and displays 2.
     */
    private int calcSize()  {
        for(int i = 0; i < MAX; i++)
            size[i] = 0;
        displays = 0;

        int count = 0;
        for(int i = 0; i < actives.length; i++) {
            if( Items.get(actives[i][0]) == Items.RESET) {
                if(displays == MAX) {
                    return actives[0].length;
                }
                size[displays++] = count;
                count = 0;
            }
            else    {
                count++;
            }
        }

        if( count > 0 && displays < MAX ) {
            size[displays++] = count;
        }

        return actives[0].length;
    }

    public int getSize()    {
        return size[current];
    }

    public Items get(int row, int col)  {
        return Items.get(actives[offset + row][col]);
    }

    public void next() {
        // The +1 skips the RESET row that ends the current display. Example: size[0]=2 moves
        // offset from 0 to 3.
        offset += size[current++] + 1;
    }

    public int getWidth()   {
        return width;
    }

    public boolean hasNext()    {
        // With two displays this is true only while current is 0.
        return current < (displays - 1);
    }

    public boolean timeOut(int index) {
        // True when the index reaches one past the last time; example: offset 3, index 2 and five
        // times gives true.
        return (offset + index) == times.length;
    }

    public long getTime(int index)  {
        return times[offset + index];
    }
}
