/*
 * Keeps the theme display names in a static array and in a mutable list copied from it.
 */
package syleria.evening.halloween.syleria;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class Themes {
	public static String[] themeNames = {"Clouds", "Magic Love", "Pinkbow", "Summer Sea", "SummerNew", "SummerNew", "SummerNew"};
	public static ArrayList themeList = new ArrayList(Arrays.asList(themeNames));
}
