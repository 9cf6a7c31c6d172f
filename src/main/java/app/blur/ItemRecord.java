package app.blur;

/**
 * A crop target: the output file name and the level:position ratio of its width to its height.
 */
public class ItemRecord {
   public int position;
   public String title;
   public int level;

   public ItemRecord(int position, String title, int level) {
      this.position = position;
      this.title = title;
      this.level = level;
   }
}
