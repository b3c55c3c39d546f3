/*
 * Static helpers that copy databases, files and input streams through FileCopier. Each one returns
 * false without copying unless FileManager reports a ready state. Overloads without an overlay
 * flag pass true, so an existing target is overwritten. Database names are turned into paths
 * through FileManager before copying.
 */
package unnamed;

import java.io.InputStream;

public final class DatabaseFileUtils {

  private DatabaseFileUtils() {}

  /**
   * 把名为 dbName 的数据库文件复制到 targetFile，目标已存在时覆盖
   * @param dbName 数据库名字
   * @return true:复制成功
   */
  public static boolean copyDatabase(final String targetFile, final String dbName) {
    return copyDatabase(targetFile, dbName, true);
  }

  public static boolean copyStream(final InputStream inputStream,
                                   final String destFilePath, final boolean overlay)  {
    // When the file manager is not ready, the stream is never read and false is returned.
    if (!FileManager.getState().isReady()) {
      return false;
    }
    return FileCopier.copyStream(inputStream, destFilePath, overlay);
  }

  public static boolean copyStream(final InputStream inputStream,
                                   final String destFilePath)  {
    return copyStream(inputStream, destFilePath, true);
  }


  /**
   * 把名为 dbName 的数据库文件复制到 targetFile
   * @param dbName 数据库名字
   * @param overlay 目标已存在时是否覆盖
   * @return true:复制成功
   */
  public static boolean copyDatabase(final String targetFile,
                                     final String dbName, final boolean overlay) {
    if (!FileManager.getState().isReady()) {
      return false;
    }
    // The database name is resolved to its stored path first, so copying a database is a plain
    // file copy from that path to targetFile.
    return FileCopier.copyFile(getDatabasePath(dbName), targetFile, overlay);
  }


  public static boolean copyFile(final String srcFilePath,
                                 final String destFilePath, final boolean overlay) {
    if (!FileManager.getState().isReady()) {
      return false;
    }
    return FileCopier.copyFile(srcFilePath, destFilePath, overlay);
  }

  /**按给定的数据库名获取其存放路径
   * @param name 数据库名
   */
  public static String getDatabasePath(final String name) {
    // Path lookups delegate to FileManager's path provider and add nothing of their own.
    return FileManager.getPaths().getDatabasePath(name);
  }


  public static boolean copyFile(final String srcFilePath,
                                 final String destFilePath) {
    return copyFile(srcFilePath, destFilePath, true);
  }

  /**返回数据库所在目录的路径
   */
  public static String getDataDir() {
    return FileManager.getPaths().getDataDir();
  }
}
