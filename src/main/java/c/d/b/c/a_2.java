package c.d.b.c;

import java.util.ArrayList;

/**
 * The other version's loaded category, under the name ActCategory uses: parallel lists of each
 * theme's thumbnail, name, zip link, video link and photo count.
 */
public class a_2 {
    public static ArrayList<String> a = new ArrayList<>(), b_4 = new ArrayList<>(), c_4 = new ArrayList<>(),
            d = new ArrayList<>(), e = new ArrayList<>();
}
