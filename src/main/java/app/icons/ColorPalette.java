/*
 * Holds colour lists as #RRGGBB strings. In each fixed palette every array has the same length,
 * from one to four. Arrays.asList makes those lists fixed-size.
 */
package app.icons;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The colour lists the edge lighting can run through: fixed palettes of one to four colours, and
 * listColor, the four slots of the custom list.
 */
public final class ColorPalette {
    public static final List<String[]> oneColors = Arrays.asList(
            new String[]{"#FF0000"}, new String[]{"#00FF00"}, new String[]{"#0000FF"}, new String[]{"#FFFF00"},
            new String[]{"#FF00FF"}, new String[]{"#00FFFF"}, new String[]{"#FFFFFF"}, new String[]{"#FF8800"});
    /**
     * This is the same list object as oneColors, not a copy. An entry replaced with set shows
     * under both names.
     */
    public static final List<String[]> defaultColors = oneColors;
    public static final List<String[]> twoColors = Arrays.asList(
            new String[]{"#FF0000", "#0000FF"}, new String[]{"#00FF00", "#FF00FF"},
            new String[]{"#FFFF00", "#00FFFF"}, new String[]{"#FF8800", "#8800FF"});
    public static final List<String[]> threeColors = Arrays.asList(
            new String[]{"#FF0000", "#00FF00", "#0000FF"}, new String[]{"#FFFF00", "#FF00FF", "#00FFFF"},
            new String[]{"#FF8800", "#8800FF", "#00FF88"}, new String[]{"#FFFFFF", "#FF0088", "#0088FF"});
    public static final List<String[]> fourColors = Arrays.asList(
            new String[]{"#FF0000", "#00FF00", "#0000FF", "#FFFF00"},
            new String[]{"#FF00FF", "#00FFFF", "#FF8800", "#8800FF"},
            new String[]{"#EA15EA", "#FFFE9A", "#00FF88", "#0088FF"},
            new String[]{"#FFFFFF", "#FF0088", "#88FF00", "#0000FF"});
    /**
     * Unlike the fixed palettes, this list can grow and shrink. It starts with the four colours
     * shown.
     */
    public static final ArrayList<String> listColor =
            new ArrayList<>(Arrays.asList("#FF0000", "#00FF00", "#0000FF", "#FFFF00"));

    private ColorPalette() {
    }
}
