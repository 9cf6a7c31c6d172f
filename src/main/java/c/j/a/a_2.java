package c.j.a;

import android.content.Context;

import app.storage.StorageUtils;

import java.io.File;

/**
 * The other version's folder and category-name holder, under the name ActCategory uses: its
 * folders are the program's StorageUtils folders, and o is the chosen category's folder name.
 */
public class a_2 {
    public static File a = StorageUtils.appDir;
    public static String b = StorageUtils.categoryNew, c_4 = StorageUtils.categoryMagicEffect1, d = "MagicEffect2",
            e = StorageUtils.categoryLyrics, f = StorageUtils.categoryLove, g = StorageUtils.categoryBirthday, h = "Greetings",
            i = "Funny", j = StorageUtils.categoryFriendship, k = StorageUtils.categoryFestival, l = StorageUtils.categoryCreativeMind,
            m = "Bollywood", n = "BeforeAfter";
    /** The first category shown is New. */
    public static String o = b;

    public static File a(Context context) {
        return StorageUtils.appDir;
    }

    public static File d(Context context) {
        return StorageUtils.getTempZipDir(context);
    }
}
