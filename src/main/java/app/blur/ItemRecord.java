package app.blur;

/**
 * A crop target: the output file name and the width:height ratio of the crop.
 */
public class ItemRecord {
   public int height;
   public String fileName;
   public int width;

   public ItemRecord(int height, String fileName, int width) {
      this.height = height;
      this.fileName = fileName;
      this.width = width;
   }
}
