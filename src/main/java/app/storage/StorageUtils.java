package app.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Where the app keeps its files: the made videos in appDir, and each category's unpacked themes
 * under the temp zip folder, in a subfolder named after the category.
 */
public class StorageUtils {
    public static File appDir = new File(Environment.getExternalStorageDirectory(), "Video Status Maker");
    /** The chosen category's theme folder. */
    public static File tempDir;
    /** The chosen category's folder name. */
    public static String selectedCategory;

    public static String categoryNew = "New";
    public static String categoryFestival = "Festival";
    public static String categoryLove = "Love";
    public static String categoryLyrics = "Lyrics";
    public static String categoryMagicEffect1 = "MagicEffect1";
    public static String categoryBirthday = "Birthday";
    public static String categoryParticle1 = "Particle1";
    public static String categoryAnniversary = "Anniversary";
    public static String categoryMorningNight = "MorningNight";
    public static String categoryCreativeMind = "CreativeMind";
    public static String categoryCongratulation = "Congratulation";
    public static String categoryDialogue = "Dialogue";
    public static String categoryFriendship = "Friendship";
    public static String categoryMotherFather = "MotherFather";
    public static String categoryGanesha1 = "Ganesha1";
    public static String categoryMagicEffect2 = "MagicEffect2";
    public static String categoryGreetings = "Greetings";
    public static String categoryFunny = "Funny";
    public static String categoryBollywood = "Bollywood";
    public static String categoryBeforeAfter = "BeforeAfter";

    /** The app's own folder on external storage. */
    public static File getExternalAppDir(Context context) {
        return context.getExternalFilesDir(null);
    }

    /** The folder that downloaded theme zips are unpacked into. */
    public static File getTempZipDir(Context context) {
        return new File(getExternalAppDir(context), "themes");
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /**
     * Unpacks every entry of the zip at zipPath into the folder toPath.
     */
    public static void unzip(String zipPath, String toPath) {
        File target = new File(toPath);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream output = new FileOutputStream(out)) {
                    int count;
                    while ((count = zip.read(buffer)) != -1) {
                        output.write(buffer, 0, count);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
