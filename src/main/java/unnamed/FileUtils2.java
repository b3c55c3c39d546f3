/*
 * Static helpers for the local file system and Android storage: listing, creating, deleting and
 * copying files and directories, reading and writing text and bytes, gzip compression, zip
 * extraction, asset and raw-resource access, MediaStore documents, and size and storage queries.
 * Many helpers catch their own exceptions, print a stack trace and return null, false, an empty
 * string or a partial result, so callers learn of failure from the return value. unzip and
 * copyStream instead let exceptions reach the caller. Several methods chain together:
 * writeTextAsync and appendText go through writeFile, readTextFile and readFileText end in
 * readStream and readTextWithBom, copyAssetFile uses getCacheFile, and the MediaStore reader and
 * writer both start from getOrCreateMediaUri. The only static state is three strings decoded once
 * at class load.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils2 {
    /**
     * Comparison value for isNotEmptyString, decoded once when the class is initialised.
     */
    private static String blank = StringDecoder.decode("");
    public static final String defaultText = StringDecoder.decode("");
    /**
     * Folder segment inserted twice into the external-storage paths built by writeTextFile and
     * readExternalText, so both methods address the same file for the same filename.
     */
    public static final String appFolder = StringDecoder.decode("");

    /**
     * Returns the absolute paths of the regular files directly inside the directory;
     * subdirectories are neither included nor descended into. A missing path or a non-directory
     * gives null, while an exception during listing gives the list collected so far, which can be
     * empty, so callers must handle both null and an empty list. For a directory holding a.txt and
     * sub/, the result is just the path of a.txt.
     */
    public static ArrayList<String> listFilePaths(String string) {
        long start=System.currentTimeMillis();
        ArrayList<String> arrayList = new ArrayList<>();
        String str = string;
        try {
            File file = new File(str);
            if (!file.exists() || !file.isDirectory()) {
                long cost=System.currentTimeMillis()-start;
                if(cost>1738832708466L){
                    System.out.println(cost+"");
                }
                return null;
            }
            // listFiles can return null when the directory cannot be read; the
            // NullPointerException that follows is caught below and the empty list is returned.
            File[] listFiles = file.listFiles();
            for (int i = 0; i < listFiles.length; i++) {
                if (listFiles[i].isFile()) {
                    arrayList.add(listFiles[i].getAbsolutePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
        return arrayList;
    }

    /**
     * Creates the directory and any missing parents. An existing path, even a regular file, is
     * left as it is, and the result of mkdirs is not reported, so callers cannot tell whether
     * creation succeeded.
     */
    public static void createDirectory(String string) {
        long start=System.currentTimeMillis();
        String str = string;
        File file = new File(str);
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708465L){
            System.out.println(cost+"");
        }
    }

    /**
     * Returns a File for the path after making sure a file is there. When z is false, an existing
     * file is deleted first so a fresh empty one is created; if the path does not exist, a sibling
     * named by the path plus a decoded suffix is deleted instead. When z is true an existing file
     * keeps its content. Creation errors are only printed, so the returned File may not exist on
     * disk.
     */
    public static File createFile(String string, boolean z) {
        long start=System.currentTimeMillis();
        String str = string;
        File file2 = new File(str);
        if (!z) {
            if (file2.exists()) {
                file2.delete();
            } else {
                File file3 = new File(str + StringDecoder.decode(""));
                if (file3.exists()) {
                    file3.delete();
                }
            }
        }
        // Reached with no file either when z is false or when the path was absent; parents are
        // created first because createNewFile fails when the parent directory is missing.
        if (!file2.exists()) {
            try {
                File parentFile = file2.getParentFile();
                // getParentFile is null for a bare name such as a.txt, which resolves against the
                // working directory, so no mkdirs is attempted in that case.
                if (!(parentFile == null || parentFile.exists())) {
                    parentFile.mkdirs();
                }
                file2.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708465L){
            System.out.println(cost+"");
        }
        return file2;
    }

    /**
     * Creates a new empty file and reports success. An existing file is replaced only when z is
     * true; with z false the method returns false and leaves the file alone. Missing parents are
     * created, and failure of that step returns false. The result is the value of createNewFile,
     * so if another process creates the file between the checks the method also returns false.
     */
    public static boolean createEmptyFile(String string, boolean z) {
        long start=System.currentTimeMillis();
        String str = string;
        File file = new File(str);
        if (file.exists()) {
            if (!z) {
                System.out.println(StringDecoder.decode("") + str + StringDecoder.decode(""));
                long cost=System.currentTimeMillis()-start;
                if(cost>1738832708465L){
                    System.out.println(cost+"");
                }
                return false;
            }
            file.delete();
        }
        // A path ending in the separator names a directory and is refused: logs/ returns false
        // here, while logs/a.txt continues.
        if (str.endsWith(File.separator)) {
            System.out.println(StringDecoder.decode("") + str + StringDecoder.decode(""));
            long cost=System.currentTimeMillis()-start;
            if(cost>1738832708465L){
                System.out.println(cost+"");
            }
            return false;
        }
        if (!file.getParentFile().exists()) {
            System.out.println(StringDecoder.decode(""));
            if (!file.getParentFile().mkdirs()) {
                System.out.println(StringDecoder.decode(""));
                long cost=System.currentTimeMillis()-start;
                if(cost>1738832708465L){
                    System.out.println(cost+"");
                }
                return false;
            }
        }
        boolean created;
        try {
            if (file.createNewFile()) {
                System.out.println(StringDecoder.decode("") + str + StringDecoder.decode(""));
                created = true;
            } else {
                System.out.println(StringDecoder.decode("") + str + StringDecoder.decode(""));
                created = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println(StringDecoder.decode("") + str + StringDecoder.decode(""));
            created = false;
        }
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708465L){
            System.out.println(cost+"");
        }
        return created;
    }

    /**
     * Overwrites the file with the content encoded in the platform default charset. Nothing
     * creates the parent directory, so it must already exist; a failure, including a null content,
     * is only printed.
     */
    public static void writeString(String file_name, String content) {
        long start=System.currentTimeMillis();
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file_name);
            fileOutputStream.write(content.getBytes());
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
    }

    /**
     * Writes the bytes to the path and returns true only after write, flush and close all succeed.
     * createFile with false deletes any existing file and creates missing parents, so the result
     * replaces earlier content. Any exception, including one from a null array, leaves the result
     * false.
     */
    public static boolean writeBytes(byte[] bArr, String string) {
        long start=System.currentTimeMillis();
        boolean z = false;
        try {
            File file2 = createFile(string, false);
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            fileOutputStream.write(bArr);
            fileOutputStream.flush();
            fileOutputStream.close();
            z = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708465L){
            System.out.println(cost+"");
        }
        return z;
    }

    /**
     * Ensures the directory exists and then creates a file with a fixed decoded name inside it if
     * that file is absent. deleteMarkerFile uses the same decoded name, so the two work on the
     * same file when given the same directory.
     */
    public static void createMarkerFile(String string) {
        long start=System.currentTimeMillis();
        String str = string;
        File file = new File(str);
        if (!file.exists()) {
            file.mkdirs();
        }
        File file2 = new File(str, StringDecoder.decode(""));
        if (!file2.exists()) {
            try {
                file2.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708465L){
            System.out.println(cost+"");
        }
    }

    /**
     * Removes the fixed-name file that createMarkerFile places in the given directory, if present;
     * the directory itself is kept.
     */
    public static void deleteMarkerFile(String string) {
        long start=System.currentTimeMillis();
        String str = string;
        File file = new File(str, StringDecoder.decode(""));
        if (file.exists()) {
            try {
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708465L){
            System.out.println(cost+"");
        }
    }

    /**
     * Reads the whole file into an array whose size comes from File.length() cast to int, filled
     * by one read call through buffered wrappers. A missing or unreadable file gives null, because
     * the array is only assigned after the stream opens.
     */
    public static byte[] readFileBytes(String str) {
        long start=System.currentTimeMillis();
        byte[] bArr = null;
        try {
            File file = new File(str);
            FileInputStream fileInputStream2 = new FileInputStream(file);
            DataInputStream dataInputStream2 = new DataInputStream(fileInputStream2);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(dataInputStream2);
            bArr = new byte[((int) file.length())];
            bufferedInputStream.read(bArr);
            // Closing the innermost FileInputStream releases the file descriptor; the
            // DataInputStream and BufferedInputStream wrappers hold no other resource.
            fileInputStream2.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
        return bArr;
    }

    /**
     * Copies source to dest in 4096-byte chunks, creating dest and its parent directories when
     * dest does not exist. Nothing happens if the source is missing, and a failure to create dest
     * ends the method early. FileOutputStream truncates dest, so existing content is replaced.
     * Read and write errors are swallowed, so a partial copy is not reported.
     */
    public static void copyFile(String source, String dest){
        long start=System.currentTimeMillis();

        File sourceFile=new File(source);
        if(sourceFile.exists()){
            File targetFile=new File(dest);
            if(!targetFile.exists()){
                // dest is expected to contain a directory component, because getParentFile() is
                // dereferenced directly.
                targetFile.getParentFile().mkdirs();
                try {
                    targetFile.createNewFile();
                }catch (Exception e){
                    e.printStackTrace();
                    long cost=System.currentTimeMillis()-start;
                    if(cost>1738832708465L){
                        System.out.println(cost+"");
                    }
                    return;
                }
            }

            InputStream fosfrom = null;
            OutputStream fosto = null;
            try {
                fosfrom = new FileInputStream(sourceFile);
                fosto = new FileOutputStream(targetFile);
                byte bt[] = new byte[4096];
                int c;
                // The loop ends on a read of 0 as well as -1; a FileInputStream with a non-empty
                // buffer returns at least one byte until end of file, so both conditions mark the
                // end of the source.
                while ((c = fosfrom.read(bt)) > 0) {
                    fosto.write(bt, 0, c);
                }
            } catch (Exception e){
                // copy failures are ignored silently
            }finally {
                if(fosfrom!=null){
                    try {
                        fosfrom.close();
                    } catch (Exception e){
                    }
                }
                if(fosto != null){
                    try {
                        fosto.flush();
                        fosto.close();
                    } catch (Exception e){
                    }
                }
            }
        }
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708465L){
            System.out.println(cost+"");
        }
    }

    /**
     * Pumps the input into the output in 4096-byte chunks until read returns -1 and returns the
     * total number of bytes copied. Neither stream is flushed or closed, so the caller owns both.
     * For a 10,000-byte file stream the reads typically return 4096, 4096 and 1808, and the result
     * is 10000. The count is an int, so totals above Integer.MAX_VALUE wrap negative.
     */
    public static int copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        long start=System.currentTimeMillis();

        InputStream input = inputStream;
        OutputStream output = outputStream;

        byte[] buffer = new byte[4096];
        int count = 0;
        while (true) {
            int read = input.read(buffer);
            if (-1 == read) {
                break;
            }
            output.write(buffer, 0, read);
            count += read;
        }

        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
        return count;
    }

    /**
     * Returns the app-specific external directory for the given type, falling back to the internal
     * files directory when getExternalFilesDir returns null, as it does when shared storage is
     * unavailable. A null str asks for the root of the app's external files directory.
     */
    public static File getAppFilesDir(Context context, String str) {
        long start=System.currentTimeMillis();
        File file = context.getExternalFilesDir(str);
        if (file == null) {
            file = context.getFilesDir();
        }
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708467L){
            System.out.println(cost+"");
        }
        return file;
    }

    /**
     * Deletes a single file or empty directory. Null, empty or whitespace-only paths and paths
     * that do not exist return false without touching the file system. The result is
     * File.delete(), so a non-empty directory also returns false; deleteDirectory and
     * clearDirectory depend on this.
     */
    public static boolean deleteFile(String string) {
        long start=System.currentTimeMillis();

        boolean z = false;
        String str = string;
        // trim() makes a path of only spaces, such as three blanks, count as empty.
        if (!(str == null || "".equals(str.trim()))) {
            File file = new File(str);
            if (file.exists()) {
                z = file.delete();
            }
        }

        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
        return z;
    }

    /**
     * Recursively deletes a directory tree depth first: regular files go through deleteFile,
     * subdirectories through a recursive call, and the directory itself is removed last because
     * File.delete fails on a non-empty directory. The first failure stops the loop and returns
     * false, leaving the remaining entries in place. A missing path or a regular file returns
     * false, and a null argument throws NullPointerException.
     */
    public static boolean deleteDirectory(String string) {
        long start=System.currentTimeMillis();

        boolean flag = true;
        String str = string;
        // The trailing separator is added before the checks; new File normalises it away, so a/b
        // and a/b/ refer to the same directory.
        if (!str.endsWith(File.separator)) {
            str = str + File.separator;
        }
        File file = new File(str);
        if (!file.exists() || !file.isDirectory()) {
            long cost=System.currentTimeMillis()-start;
            if(cost>1738832708466L){
                System.out.println(cost+"");
            }
            return false;
        }
        File[] listFiles = file.listFiles();
        for (int i = 0; i < listFiles.length; i++) {
            if (listFiles[i].isFile()) {
                flag = deleteFile(listFiles[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            } else {
                flag = deleteDirectory(listFiles[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            long cost=System.currentTimeMillis()-start;
            if(cost>1738832708466L){
                System.out.println(cost+"");
            }
            return false;
        }
        boolean delete = file.delete();
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
        return delete;
    }

    /**
     * Deletes the path itself, despite clearing first: for a directory, deleteFile runs on each
     * direct child and then the directory is deleted. deleteFile does not recurse, so a non-empty
     * subdirectory survives, the final delete fails and false is returned while the files beside
     * it are already gone. A regular file is simply deleted; null, empty or missing paths return
     * false.
     */
    public static boolean clearDirectory(String string) {
        long start=System.currentTimeMillis();

        String str = string;
        if (str != null && !"".equals(str)) {
            File file = new File(str);
            if (!file.exists()) {
                long cost=System.currentTimeMillis()-start;
                if(cost>1738832708466L){
                    System.out.println(cost+"");
                }
                return false;
            }
            if (file.isDirectory()) {
                // Return values of deleteFile are ignored here; only the final delete of the
                // directory decides the result.
                for (File absolutePath : file.listFiles()) {
                    deleteFile(absolutePath.getAbsolutePath());
                }
            }
            boolean delete = file.delete();
            long cost=System.currentTimeMillis()-start;
            if(cost>1738832708466L){
                System.out.println(cost+"");
            }
            return delete;
        }
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
        return false;
    }

    /**
     * Schedules an append of str2 to the file at str on the shared TaskExecutor2 instance and
     * returns at once, so the text may not be written yet when the caller continues. IOExceptions
     * inside writeFile are printed on the worker thread and do not reach the caller.
     */
    public static void writeTextAsync(String str, String str2) {
        long start=System.currentTimeMillis();

        // Copied into final locals so the anonymous Runnable can capture them; note the order,
        // with str as the path and str2 as the text.
        final String str3 = str2;
        final String str4 = str;

        TaskExecutor2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long start=System.currentTimeMillis();

                FileUtils2.writeFile(str4, str3, true);

                long cost=System.currentTimeMillis()-start;
                if(cost>1738832708464L){
                    System.out.println(cost+"");
                }
            }
        });

        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
    }

    /**
     * Returns the part before the last '/': a/b/c.txt gives a/b, and /c.txt gives an empty string.
     * A path without '/' also gives an empty string. Only '/' is recognised, not File.separator,
     * and a null message throws NullPointerException.
     */
    public static String getParentPath(String message) {
        long start=System.currentTimeMillis();

        int indexOf = message.lastIndexOf('/');

        String str2;
        if (indexOf != -1) {
            str2 = message.substring(0, indexOf);

            long cost=System.currentTimeMillis()-start;
            if(cost>1738832708466L){
                System.out.println(cost+"");
            }
            return str2;
        }
        str2 = "";
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
        return str2;
    }

    /**
     * Reads a whole file as text through readStream with a decoded charset name. Null, empty or
     * missing paths return null, and readStream also returns null on a decoding error, so null
     * stands for both a missing file and a failed read.
     */
    public static String readTextFile(String str) {
        long start=System.currentTimeMillis();

        if (str == null || "".equals(str)) {
            long cost=System.currentTimeMillis()-start;
            if(cost>1738832708466L){
                System.out.println(cost+"");
            }
            return null;
        }
        File file = new File(str);
        if (!file.exists()) {
            long cost=System.currentTimeMillis()-start;
            if(cost>1738832708466L){
                System.out.println(cost+"");
            }
            return null;
        }
        InputStream inputStream = null;
        String str3 = null;
        try {
            inputStream = new FileInputStream(file);
            str3 = readStream(inputStream, StringDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            long cost=System.currentTimeMillis()-start;
            if(cost>1738832708466L){
                System.out.println(cost+"");
            }
        }
        return str3;
    }

    /**
     * Combines the first two bytes big-endian into an int: {0x1F, 0x8B} gives 0x1F00 | 0x8B =
     * 8075. The second byte is masked to 0..255, but the first is sign-extended, so a first byte
     * of 0x80 or above gives a negative value, e.g. {0xFF, 0x00} gives -256. Arrays shorter than
     * two bytes throw ArrayIndexOutOfBoundsException, which is why decodeText checks the length
     * first.
     */
    public static int toUnsignedShort(byte[] bArr) {
        long start=System.currentTimeMillis();
        byte[] bArr2 = bArr;
        int i = ((bArr2[0] << 8 ) | (bArr2[1] & 255 ));
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
        return i;
    }

    /**
     * Turns bytes into a string, gunzipping first when the two leading bytes match the gzip
     * header. Lines are joined with no separator, so line breaks are dropped: a\nb decodes to ab.
     * On a corrupt gzip stream or a charset error the text decoded so far is returned instead of
     * null.
     */
    public static String decodeText(byte[] text) {
        long start=System.currentTimeMillis();

        boolean z = false;
        // 0x1f8b is the gzip magic number
        if (text.length > 1 && toUnsignedShort(text) == 8075) {
            z = true;
        }
        StringBuilder stringBuilder = new StringBuilder();
        try {
            InputStream byteArrayInputStream = new ByteArrayInputStream(text);

            if (z) {
                byteArrayInputStream = new GZIPInputStream(byteArrayInputStream);
            }
            // The 1000-character buffer only controls how much is read per fill; it does not limit
            // the length of the result.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(byteArrayInputStream, StringDecoder.decode("")), 1000);
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                stringBuilder.append(readLine);
            }
            byteArrayInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String result = stringBuilder.toString();
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
        return result;
    }

    /**
     * Compresses the array in memory and returns the gzip bytes. The GZIPOutputStream is closed
     * before toByteArray is read, because close writes the remaining deflate data and the gzip
     * trailer; reading the buffer earlier would give a truncated stream. With a null input the
     * write fails, but close still runs, so the result is the gzip encoding of no data rather than
     * null.
     */
    public static byte[] gzip(byte[] text) {
        long start=System.currentTimeMillis();

        byte[] bArr = null;
        GZIPOutputStream gZIPOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;

        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gZIPOutputStream.write(text);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (gZIPOutputStream != null) {
                try {
                    gZIPOutputStream.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
        if (byteArrayOutputStream != null) {
            bArr = byteArrayOutputStream.toByteArray();
        }
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708467L){
            System.out.println(cost+"");
        }
        return bArr;
    }

    /**
     * Appends str2 to the file at str on the calling thread, creating parents and the file as
     * needed; writeTextAsync does the same on a background thread.
     */
    public static void appendText(String str, String str2) {
        long start=System.currentTimeMillis();

        writeFile(str, str2, true);

        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
    }

    /**
     * Writes the string with FileWriter in the platform default charset. cover is passed straight
     * through as FileWriter's append flag, so true appends and false replaces the content. Missing
     * parent directories and the file are created first. An IOException is printed and not passed
     * on.
     */
    public static void writeFile(String file_path, String write_str, boolean cover) {
        long start=System.currentTimeMillis();
        try {
            String filenameTextFile = file_path;
            File file = new File(filenameTextFile);
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            FileWriter fileWriter = new FileWriter(filenameTextFile, cover);
            fileWriter.write(write_str);
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708467L){
            System.out.println(cost+"");
        }
    }

    /**
     * Character counterpart of copyStream: copies through a 4096-char buffer until read returns -1
     * and returns the number of chars moved, leaving both the reader and the writer open for the
     * caller.
     */
    private static int transferChars(Reader reader, Writer writer) throws IOException {
        Reader fromReader = reader;
        Writer toWriter = writer;

        long start=System.currentTimeMillis();

        char[] buffer = new char[4096];
        int count = 0;
        while (true) {
            int read = fromReader.read(buffer);
            if (-1 == read) {
                break;
            }
            toWriter.write(buffer, 0, read);
            count += read;
        }

        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
        return count;
    }

    /**
     * Decodes the whole stream with the named charset by copying it into a StringWriter. Any
     * exception, including an unknown charset name, returns null. Closing the InputStreamReader
     * also closes the underlying stream, so the caller's stream is closed afterwards; readTextFile
     * closes it again, which a FileInputStream tolerates.
     */
    public static String readStream(InputStream inputStream, String charset) {
        long start=System.currentTimeMillis();

        InputStreamReader inputStreamReader = null;
        try {
            StringWriter stringWriter = new StringWriter();
            inputStreamReader = new InputStreamReader(inputStream, charset);
            transferChars(inputStreamReader, stringWriter);
            // Returning inside try still runs the finally block, so the reader is closed before
            // the string reaches the caller.
            return stringWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            long cost=System.currentTimeMillis()-start;
            if(cost>1738832708466L){
                System.out.println(cost+"");
            }
        }
    }

    /**
     * Opens the path and hands the stream to readTextWithBom, which chooses a charset from the
     * byte-order mark. A missing file gives an empty string rather than null, and each line of the
     * result ends with a newline.
     */
    public static String readFileText(String path) {
        long start=System.currentTimeMillis();

        String msg = "";
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
            msg = readTextWithBom(inputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            long cost=System.currentTimeMillis()-start;
            if(cost>1738832708466L){
                System.out.println(cost+"");
            }
        }
        return msg;
    }

    /**
     * Thin wrapper over readExternalText: reads filename from the app folder on external storage
     * and returns an empty string when the file is absent or unreadable.
     */
    public static String readText(Context context, String filename) {
        long start=System.currentTimeMillis();
        String limit_str = readExternalText(context, filename);

        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708467L){
            System.out.println(cost+"");
        }
        return limit_str;
    }

    /**
     * Builds the path of filename inside a private app directory obtained from Context.getDir,
     * creating that directory when missing. An existing file of that name is deleted and recreated
     * empty so the copy in copyAssetFile starts from zero; a missing file is left for the
     * FileOutputStream there to create. The path is logged and returned even if creation failed.
     */
    private static String getCacheFile(Context context, String filename) {
        long start=System.currentTimeMillis();

        StringDecoder.decode("");
        String dir = context.getDir(StringDecoder.decode(""), 0).getAbsolutePath();
        File file = new File(dir);
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(dir + File.separator + filename);
            if (file.exists()) {
                file.delete();
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String absolutePath = file.getAbsolutePath();
        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + absolutePath);
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
        return absolutePath;
    }

    /**
     * Copies the asset of the same name into the app's private files directory through
     * openFileOutput with MODE_PRIVATE, which replaces existing content, and returns the resulting
     * path. The path is returned even when the asset is missing or the copy fails, so callers
     * should check that the file exists. openFileOutput throws IllegalArgumentException for a name
     * containing a path separator, and that exception is not caught here.
     */
    public static String copyAssetToInternal(Context context, String filename){
        long start=System.currentTimeMillis();

        FileOutputStream out = null;
        InputStream in = null;
        try {
            in = context.getAssets().open(filename);
            out = context.openFileOutput(filename, Context.MODE_PRIVATE);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                out.flush();
            }
            // Closed here and again in finally; closing a FileOutputStream a second time has no
            // effect.
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }

        String path = new File(context.getFilesDir(), filename).getPath();
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
        return path;
    }

    /**
     * Copies an asset into the private directory chosen by getCacheFile and returns that path.
     * When the asset cannot be opened the result is null, because the path is only computed after
     * open succeeds. A failure during the copy still returns the path, and the file there may be
     * partial.
     */
    public static String copyAssetFile(Context context, String filename) {
        long start=System.currentTimeMillis();

        String str = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;

        try {
            inputStream = context.getAssets().open(filename);
            str = getCacheFile(context, filename);
            fileOutputStream = new FileOutputStream(new File(str));
            byte[] bArr = new byte[1024];
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    fileOutputStream.close();
                    break;
                }
                fileOutputStream.write(bArr, 0, read);
                fileOutputStream.flush();
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e222) {
                e222.printStackTrace();
            }
            long cost=System.currentTimeMillis()-start;
            if(cost>1738832708466L){
                System.out.println(cost+"");
            }
        }
        return str;
    }

    /**
     * Compares str with the decoded blank constant. A null str throws NullPointerException instead
     * of returning false.
     */
    public static boolean isNotEmptyString(String str) {
        long start=System.currentTimeMillis();

        String blank = FileUtils2.blank;

        boolean bo= !str.equals(blank);
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
        return bo;
    }

    /**
     * 根据 path获取文件名称
     * @param file_path
     * @return
     */
    public static String getFileName(String file_path) {
        // Returns the text after the last '/': dir/a.txt gives a.txt, a path ending in '/' gives
        // an empty string, and a bare name such as a.txt also gives an empty string rather than
        // itself.
        long start=System.currentTimeMillis();

        String str = file_path;

        int indexOf = str.lastIndexOf('/');

        if (indexOf != -1) {
            String str2 = str.substring(indexOf + 1);

            long cost=System.currentTimeMillis()-start;
            if(cost>1738832708466L){
                System.out.println(cost+"");
            }
            return str2;
        }
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
        return "";
    }

    /**
     * Returns the text after the last dot, or an empty string if there is none: a.tar.gz gives gz
     * and a. gives an empty string. The whole path is searched, so dir.v2/file gives v2/file.
     */
    public static String getExtension(String file_path) {
        long start=System.currentTimeMillis();
        String str = file_path;
        String extension = "";
        int i = str.lastIndexOf('.');
        if (i != -1) {
            extension = str.substring(i + 1, str.length());
        }
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
        return extension;
    }

    /**
     * Like getExtension but falls back to the input: a.txt gives txt, while readme, a name ending
     * in a dot such as a., and empty or null input are returned unchanged. 46 is the char code of
     * '.'.
     */
    public static String getExtensionOrSelf(String str) {
        long start=System.currentTimeMillis();
        if (str != null && str.length() > 0) {
            int dot = str.lastIndexOf(46);
            if (dot > -1 && dot < str.length() - 1) {
                String extension = str.substring(dot + 1);
                long cost=System.currentTimeMillis()-start;
                if(cost>1738832708466L){
                    System.out.println(cost+"");
                }
                return extension;
            }
        }
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
        return str;
    }

    /**
     * Drops the last dot and what follows: a.tar.gz gives a.tar and .bashrc gives an empty string.
     * Input without a dot, an empty string or null is returned unchanged.
     */
    public static String trimExtension(String str) {
        long start=System.currentTimeMillis();
        if (str != null && str.length() > 0) {
            int dot = str.lastIndexOf(46);
            if (dot > -1 && dot < str.length()) {
                String name = str.substring(0, dot);
                long cost=System.currentTimeMillis()-start;
                if(cost>1738832708466L){
                    System.out.println(cost+"");
                }
                return name;
            }
        }
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
        return str;
    }

    /**
     * Compares a decoded state name with Environment.getExternalStorageState(); the constant is
     * the receiver of equals, so a null state gives false instead of throwing.
     */
    public static boolean isExternalStorageMounted(){
        long start=System.currentTimeMillis();
        String str = StringDecoder.decode("");
        boolean bo=str.equals(Environment.getExternalStorageState());
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708465L){
            System.out.println(cost+"");
        }
        return bo;
    }

    /**
     * Compresses the bitmap to filePath at quality 100 in the given format and returns the result
     * of compress. createFile with false first removes any existing file and creates missing
     * parents. A null or recycled bitmap returns false without touching the disk, and an exception
     * while writing also gives false.
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        long start=System.currentTimeMillis();

        boolean z = false;

        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                try {
                    createFile(filePath, false);
                    OutputStream stram = new FileOutputStream(filePath);
                    z=bitmap.compress(format, 100, stram);
                    stram.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708465L){
            System.out.println(cost+"");
        }

        return z;
    }

    /**
     * Total size in bytes of the file or tree with no name filter; delegates to the two-argument
     * overload.
     */
    public static long directorySize(File dir) {
        long start=System.currentTimeMillis();

        long value=directorySize(dir, null);

        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
        return value;
    }

    /**
     * Sums regular-file lengths under dir recursively; a regular file returns its own length and a
     * null or missing path returns 0. The filter only applies to the direct children of dir,
     * because the recursion calls the one-argument overload, which passes null. With a 100-byte
     * a.txt and sub/ holding a 50-byte b.log, a filter accepting only a.txt gives 100, while one
     * accepting a.txt and sub gives 150, since b.log is then counted unfiltered.
     */
    public static long directorySize(File dir, FilenameFilter fileNameFilter) {
        long start=System.currentTimeMillis();

        File filename = dir;
        FilenameFilter filenameFilter = fileNameFilter;
        long size = 0;
        if (filename != null && filename.exists()) {
            if (!filename.isDirectory()) {
                size = filename.length();
            } else {
                File[] files = filename.listFiles(filenameFilter);
                if (files != null) {
                    for (File file : files) {
                        size += directorySize(file);
                    }
                }
            }
        }

        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
        return size;
    }

    /**
     * Root path of primary shared storage, the same base that writeTextFile and readExternalText
     * put in front of appFolder.
     */
    public static String getExternalStoragePath() {
        long start=System.currentTimeMillis();
        String path = Environment.getExternalStorageDirectory().getPath();

        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
        return path;
    }

    /**
     * Writes text to the MediaStore entry that getOrCreateMediaUri finds or creates for file_path.
     * The stream comes from ContentResolver.openOutputStream with a decoded mode string chosen by
     * append, and its FileChannel is used so that, when not appending, the content is truncated to
     * zero before writing. Returns false when no Uri or no stream is available, or on IOException.
     * The cast expects the resolver to return a FileOutputStream.
     */
    private static boolean writeMediaStoreFile(Context context, String file_path, String text, boolean append, String lineSeparator) {
        long start=System.currentTimeMillis();

        Uri uri = getOrCreateMediaUri(context, file_path);
        if (uri == null) {
            long cost=System.currentTimeMillis()-start;
            if(cost>1738832708467L){
                System.out.println(cost+"");
            }
            return false;
        }
        if (AppLog.isEnabled()) {
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + getDisplayName(context, uri) + StringDecoder.decode("") + uri.toString());
        }
        FileChannel channel = null;
        OutputStream fos = null;
        try {
            if (append) {
                fos = context.getContentResolver().openOutputStream(uri, StringDecoder.decode(""));
                // The separator follows the text, so consecutive appends give one record per line.
                text = text + lineSeparator;
            } else {
                fos = context.getContentResolver().openOutputStream(uri, StringDecoder.decode(""));
            }
            if (fos != null) {
                channel = ((FileOutputStream) fos).getChannel();
                if (!append) {
                    // Truncating to 0 before the write replaces older, possibly longer content;
                    // without it, leftover bytes past the new text would remain.
                    channel.truncate(0L);
                }
                channel.write(ByteBuffer.wrap(text.getBytes()));
                return true;
            }
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The stream is closed before its channel; both share one file descriptor, so the
            // second close has no further effect.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e6) {
                    e6.printStackTrace();
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e7) {
                    e7.printStackTrace();
                }
            }
            long cost=System.currentTimeMillis()-start;
            if(cost>1738832708467L){
                System.out.println(cost+"");
            }
        }
    }

    /**
     * Pass-through to writeTextFile; writeTextToStorage and appendTextToStorage both reach the
     * file through it.
     */
    private static boolean writeTextFileTimed(Context context, String filePath, String str, boolean append, String lineSeparator) {
        long start = System.currentTimeMillis();
        boolean writeTextFile = writeTextFile(context, filePath, str, append, lineSeparator);
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708467L){
            System.out.println(cost+"");
        }
        return writeTextFile;
    }

    /**
     * Writes to a file whose path is the external storage root, appFolder, a decoded segment,
     * appFolder again and then str, the same layout readExternalText reads. Missing parents are
     * created. With append, the text plus lineSeparator is added at the end; without it the file
     * is replaced and lineSeparator is not used. Returns true after write and flush succeed and
     * false on IOException.
     */
    private static boolean writeTextFile(Context context, String str, String str2, boolean append, String lineSeparator) {
        long start=System.currentTimeMillis();

        String str4=str;
        String filenameTextFile = Environment.getExternalStorageDirectory().getPath() + appFolder
                + StringDecoder.decode("") + appFolder + str4;

        FileWriter writer = null;
        try {
            File file = new File(filenameTextFile);
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            writer = new FileWriter(file, append);
            if (append) {
                str2 = str2 + lineSeparator;
            }
            writer.write(str2);
            writer.flush();
            // The logged message includes the full path and the whole text written.
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + filenameTextFile + StringDecoder.decode("") + str2);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            long cost=System.currentTimeMillis()-start;
            if(cost>1738832708467L){
                System.out.println(cost+"");
            }
        }
        return false;
    }

    /**
     * Queries one decoded column for the Uri and returns the string in the first row, or null when
     * the query gives no cursor or no rows. Exceptions from the query are not caught and reach the
     * caller; the cursor is closed in finally whenever one was returned.
     */
    private static String getDisplayName(Context context, Uri uri) {
        long start=System.currentTimeMillis();

        String string = null;
        Cursor cursor=null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{StringDecoder.decode("")}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(StringDecoder.decode(""));
                string = cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            long cost=System.currentTimeMillis()-start;
            if(cost>1738832708467L){
                System.out.println(cost+"");
            }
        }

        return string;
    }

    /**
     * Reads the file at the external path layout used by writeTextFile and decodes it as UTF-8. A
     * missing or unreadable file returns an empty string, and parent directories are created as a
     * side effect even on that path. The array is sized from File.length() and filled by one read
     * call, and the decoded text is logged in full.
     */
    public static String readExternalText(Context context, String filename) {
        long start=System.currentTimeMillis();

        String limit_str = "";
        FileInputStream inputStream = null;
        try {
            String filenameTextFile = Environment.getExternalStorageDirectory().getPath() + appFolder
                    + StringDecoder.decode("") + appFolder + filename;
            File file = new File(filenameTextFile);
            File parent = file.getParentFile();
            if(parent!=null&&!parent.exists()) {
                parent.mkdirs();
            }
            if (!file.canRead()) {
                // Returning from inside try still runs finally; inputStream is still null here, so
                // nothing needs closing.
                return "";
            }
            inputStream = new FileInputStream(file);

            byte[] bArr = new byte[((int) file.length())];

            inputStream.read(bArr);

            limit_str = new String(bArr, StandardCharsets.UTF_8);
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + filenameTextFile + StringDecoder.decode("") + limit_str);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long cost=System.currentTimeMillis()-start;
            if(cost>1738832708467L){
                System.out.println(cost+"");
            }
        }
        return limit_str;
    }

    /**
     * Replaces the content of filename in the external app folder with test_str. append is false,
     * so the separator argument is not used.
     */
    public static boolean writeTextToStorage(Context context, String filename, String test_str) {
        long start=System.currentTimeMillis();

        boolean written = writeTextFileTimed(context, filename, test_str, false, "");

        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708467L){
            System.out.println(cost+"");
        }
        return written;
    }

    /**
     * Cuts at the last dot: a.tar.gz gives a.tar. Unlike trimExtension, a name without a dot gives
     * an empty string instead of the input, and null throws NullPointerException.
     */
    public static String stripExtension(String str) {
        long start=System.currentTimeMillis();

        String filename = str;
        int dot = filename.lastIndexOf(46);

        String str2;
        if (dot != -1) {
            str2 = filename.substring(0, dot);

            long cost=System.currentTimeMillis()-start;
            if(cost>1738832708466L){
                System.out.println(cost+"");
            }
            return str2;
        }
        str2 = "";
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
        return str2;
    }

    /**
     * Looks up a MediaStore Files row matching filename through a decoded selection and returns
     * the content Uri for its id. When no row matches, it inserts a row built from filename and
     * decoded column values, including a relative path under Environment.DIRECTORY_DOCUMENTS, and
     * returns the Uri from insert, which can itself be null. Any exception is printed and gives
     * null.
     */
    public static Uri getOrCreateMediaUri(Context context, String filename) {
        long start=System.currentTimeMillis();

        ContentResolver resolver = context.getContentResolver();
        int i = Build.VERSION.SDK_INT;
        // The volume name passed to getContentUri is chosen separately for API 29 and later and
        // for older versions; the same split recurs for the id Uri and the inserted path.
        Uri contentUri = i >= 29 ? MediaStore.Files.getContentUri(StringDecoder.decode("")) : MediaStore.Files.getContentUri(StringDecoder.decode(""));

        Cursor query2 = null;
        try {
            // Two projected columns and one selection argument, the filename; only the first
            // matching row is used, so duplicate names resolve to whichever row the provider
            // returns first.
            query2 = resolver.query(contentUri, new String[]{StringDecoder.decode(""), StringDecoder.decode("")}, StringDecoder.decode(""), new String[]{filename}, null);
            if (query2 != null && query2.moveToFirst()) {
                long id = query2.getLong(query2.getColumnIndex(StringDecoder.decode("")));
                if (i >= 29) {
                    return MediaStore.Files.getContentUri(StringDecoder.decode(""), id);
                }
                return MediaStore.Files.getContentUri(StringDecoder.decode(""), id);
            }

            ContentValues contentValues = new ContentValues();
            contentValues.put(StringDecoder.decode(""), filename);
            contentValues.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (i >= 29) {
                contentValues.put(StringDecoder.decode(""), Environment.DIRECTORY_DOCUMENTS + File.separator + StringDecoder.decode(""));
            } else {
                contentValues.put(StringDecoder.decode(""), Environment.DIRECTORY_DOCUMENTS + File.separator + StringDecoder.decode(""));
            }
            return resolver.insert(contentUri, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (query2 != null) {
                query2.close();
            }

            long cost2=System.currentTimeMillis()-start;
            if(cost2>1738832708467L){
                System.out.println(cost2+"");
            }
        }
    }

    /**
     * Reads the text of the MediaStore entry for filename line by line in the platform charset,
     * appending a newline after each line, so a\r\nb becomes a\nb\n. getOrCreateMediaUri can
     * insert a new entry when none matches, so reading an unknown name may create it and return an
     * empty string. A null Uri or an IOException leaves the result empty.
     */
    private static String readMediaText(Context context, String filename) {
        long start=System.currentTimeMillis();

        String str = "";
        Uri orCreateMediaUri = getOrCreateMediaUri(context, filename);
        if (orCreateMediaUri == null) {
            long cost=System.currentTimeMillis()-start;
            if(cost>1738832708467L){
                System.out.println(cost+"");
            }
            return str;
        }

        if (AppLog.isEnabled()) {
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + getDisplayName(context, orCreateMediaUri) + StringDecoder.decode("") + orCreateMediaUri.toString());
        }
        InputStream openInputStream = null;
        try {
            openInputStream = context.getContentResolver().openInputStream(orCreateMediaUri);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openInputStream));

            StringBuilder stringBuilder = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                stringBuilder.append(readLine);
                stringBuilder.append("\n");
            }
            str = stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (openInputStream != null) {
                try {
                    openInputStream.close();
                } catch (IOException e22) {
                    e22.printStackTrace();
                }
            }
            long cost=System.currentTimeMillis()-start;
            if(cost>1738832708467L){
                System.out.println(cost+"");
            }
        }
        return str;
    }

    /**
     * Appends test_str followed by lineSeparator to filename in the external app folder, creating
     * the file and parents if needed; returns false on IOException.
     */
    public static boolean appendTextToStorage(Context context, String filename, String test_str, String lineSeparator) {
        long start = System.currentTimeMillis();

        boolean writeTextFileTimed = writeTextFileTimed(context, filename, test_str, true, lineSeparator);
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708467L){
            System.out.println(cost+"");
        }
        return writeTextFileTimed;
    }

    /**
     * Formats the epoch-millisecond time with the device's date format and time format, joined by
     * a space; android.text.format.DateFormat follows the user's locale and 12/24-hour setting.
     */
    public static String formatDateTime(Context context, long time) {
        long start=System.currentTimeMillis();
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        Date date = new Date(time);
        String text = dateFormat.format(date) + " " + timeFormat.format(date);
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
        return text;
    }

    /**
     * Extracts the archive under destDir, creating directories for directory entries and parent
     * directories for file entries, and overwriting existing files of the same name. Entries whose
     * canonical path falls outside destDir are skipped. Errors are not caught, so the first
     * failure ends extraction with an exception to the caller.
     */
    public static void unzip(String zipPath, String destDir) throws Exception {
        long start=System.currentTimeMillis();
        ZipFile zipFile = new ZipFile(zipPath);
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            String name = entry.getName();
            // entries with an empty name or containing the filtered sequence are skipped
            if (!TextUtils.isEmpty(name) && !name.contains(StringDecoder.decode(""))) {
                String separator = File.separator;
                String entryPath = destDir + separator + name;
                // Both paths are canonicalised, so destDir/a/../../x resolves outside destDir and
                // is skipped, while destDir/a/../b resolves to destDir/b and is kept.
                if (!isInsideDirectory(destDir + separator, entryPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    File dir = new File(entryPath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    continue;
                }
                // The parent is taken from the last separator in entryPath; zip names use '/',
                // which is File.separator on Android.
                File parent = new File(entryPath.substring(0, entryPath.lastIndexOf(separator)));
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(destDir + separator + name));
                BufferedInputStream in = new BufferedInputStream(zipFile.getInputStream(entry));
                byte[] buffer = new byte[1024];
                for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
                    out.write(buffer, 0, read);
                }
                out.close();
            }
        }
        zipFile.close();
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
    }

    /**
     * Returns true when the canonical form of path equals the canonical base or starts with it
     * plus a separator. The separator is appended before the prefix test so a base of /data/out
     * does not accept /data/outside/x. Canonicalisation resolves .. segments and symbolic links
     * and can throw IOException, which propagates through unzip.
     */
    private static boolean isInsideDirectory(String baseDir, String path) throws IOException {
        String base = new File(baseDir).getCanonicalPath();
        String baseWithSeparator = base.endsWith(File.separator) ? base : base + File.separator;
        String target = new File(path).getCanonicalPath();
        return target.equals(base) || target.startsWith(baseWithSeparator);
    }

    /**
     * Parses the APK archive at path str with PackageManager.getPackageArchiveInfo and returns its
     * application icon, or null when the archive cannot be parsed. OutOfMemoryError while loading
     * the icon is caught and also gives null.
     */
    public static Drawable getApkIcon(Context context, String str) {
        long start=System.currentTimeMillis();

        PackageManager pm = context.getPackageManager();
        Drawable drawable=null;
        PackageInfo packageArchiveInfo = pm.getPackageArchiveInfo(str, 1);
        if (packageArchiveInfo != null) {
            ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
            // loadIcon reads resources from the application's source directory, so both fields are
            // pointed at the archive for a package that is not installed.
            applicationInfo.sourceDir = str;
            applicationInfo.publicSourceDir = str;
            try{
                drawable = applicationInfo.loadIcon(pm);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
        return drawable;
    }

    /**
     * Returns whether the path exists. A null path makes the File constructor throw
     * NullPointerException, which is caught, so the result is false.
     */
    public static boolean fileExists(String path) {
        long start=System.currentTimeMillis();

        boolean bo=false;
        try{
            bo=new File(path).exists();
        } catch (Exception e) {
            // treated as not existing
        }
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708465L){
            System.out.println(cost+"");
        }
        return bo;
    }

    /**
     * Checks for an asset by opening it and closing the stream right away; a failed open returns
     * false. When getAssets returns null no open is attempted and the result is true. The name is
     * logged in every case.
     */
    public static boolean assetExists(Context context, String str) {
        long start=System.currentTimeMillis();
        boolean z;
        InputStream inputStream = null;
        try {
            AssetManager assets = context.getAssets();
            if (assets != null) {
                inputStream = assets.open(str);
            }
            z = true;
        } catch (Exception e3) {
            e3.printStackTrace();
            z = false;
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + str);
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
        return z;
    }

    /**
     * Chooses a unit by binary thresholds, 2^30, 2^20 and 1024, divides the size into a float and
     * passes it to a decoded format string. In the two middle ranges a different format is chosen
     * when the scaled value exceeds 100. For 1,572,864 bytes, f = 1572864 / 1048576 = 1.5, so the
     * second format of the 2^20 range is used; 500 bytes falls through to the last branch and is
     * formatted as a long.
     */
    public static String formatFileSize(long j) {
        long start=System.currentTimeMillis();

        long j2 = j;
        float f;
        if (j2 >= 1073741824) {
            // 1.07374182E9f is 2^30 as a float, matching the threshold above.
            f = ((float) j2) / 1.07374182E9f;
            String valueOf = String.format(StringDecoder.decode(""), new Object[]{Float.valueOf(f)});

            long cost=System.currentTimeMillis()-start;
            if(cost>1738832708466L){
                System.out.println(cost+"");
            }
            return valueOf;
        } else if (j2 >= 1048576) {
            f = ((float) j2) / 1048576.0f;
            String valueOf = String.format(StringDecoder.decode(f > 100.0f ? "" : ""), new Object[]{Float.valueOf(f)});
            long cost=System.currentTimeMillis()-start;
            if(cost>1738832708466L){
                System.out.println(cost+"");
            }
            return valueOf;
        } else if (j2 >= 1024) {
            f = ((float) j2) / 1024.0f;
            String valueOf = String.format(StringDecoder.decode(f > 100.0f ? "" : ""), new Object[]{Float.valueOf(f)});

            long cost=System.currentTimeMillis()-start;
            if(cost>1738832708466L){
                System.out.println(cost+"");
            }
            return valueOf;
        } else {
            String valueOf = String.format(StringDecoder.decode(""), new Object[]{Long.valueOf(j2)});
            long cost=System.currentTimeMillis()-start;
            if(cost>1738832708466L){
                System.out.println(cost+"");
            }
            return valueOf;
        }
    }

    /**
     * Copies the stream to the file, deleting any existing file first, and returns true unless an
     * IOException occurs. The finally block flushes, syncs the descriptor to storage and closes
     * the output even when reading fails, but that failure still makes the method return false.
     * The input stream is left open; copyFileToFile closes its own.
     */
    public static boolean writeStreamToFile(InputStream inputStream, File file) {
        long start=System.currentTimeMillis();

        InputStream in = inputStream;
        File out = file;
        try {
            if (out.exists()) {
                out.delete();
            }
            FileOutputStream output = new FileOutputStream(out);
            try {
                byte[] bArr = new byte[4096];
                while (true) {
                    int i = in.read(bArr);
                    if (i < 0) {
                        break;
                    }
                    output.write(bArr, 0, i);
                }
            } finally {
                output.flush();
                try {
                    output.getFD().sync();
                } catch (IOException e3) {
                    // a failed sync is not treated as an error
                }
                output.close();
            }
        } catch (IOException e4) {
            long cost=System.currentTimeMillis()-start;
            if(cost>1738832708465L){
                System.out.println(cost+"");
            }
            return false;
        }

        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708465L){
            System.out.println(cost+"");
        }
        return true;
    }

    /**
     * Opens file and copies it to file2 through writeStreamToFile, closing the input in finally. A
     * missing source throws FileNotFoundException, a subclass of IOException, so the method
     * returns false.
     */
    public static boolean copyFileToFile(File file, File file2) {
        long start=System.currentTimeMillis();
        boolean z;
        try {
            InputStream fileInputStream = new FileInputStream(file);
            try {
                z = writeStreamToFile(fileInputStream, file2);
            } finally {
                fileInputStream.close();
            }
        } catch (IOException e) {
            z = false;
        }
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708465L){
            System.out.println(cost+"");
        }
        return z;
    }

    /**
     * Reads at most the first 128 bytes of the raw resource in one read, decodes them with the
     * platform charset and trims surrounding whitespace, so longer resources are cut off. A null
     * context returns null, as do an empty resource and an invalid id, since Throwable is caught.
     */
    public static String readRawResource(Context context, int id) {
        long start=System.currentTimeMillis();

        int resId = id;
        String str = null;
        if (context == null) {
            long cost=System.currentTimeMillis()-start;
            if(cost>1738832708466L){
                System.out.println(cost+"");
            }
            return str;
        }
        InputStream inputStream = null;
        try{
            inputStream = context.getResources().openRawResource(resId);
            if (inputStream != null) {
                byte[] bArr = new byte[128];
                int read = inputStream.read(bArr);
                if (read > 0) {
                    str = new String(bArr, 0, read).trim();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
        return str;
    }

    /**
     * Looks at the first three bytes for a byte-order mark and picks a decoded charset for each
     * recognised pattern, EF BB BF, FF FE, FE FF or FF FF, with a default otherwise. Each line is
     * followed by a newline in the result, so a file without a trailing newline gains one, and an
     * empty stream gives an empty string.
     */
    public static String readTextWithBom(InputStream inputStream) {
        long start=System.currentTimeMillis();
        String text="";
        BufferedReader reader = null;
        try {
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            // mark followed by reset rewinds to the start, so the three sniffed bytes stay in the
            // stream for the decoder.
            bis.mark(4);
            byte[] first3bytes = new byte[3];
            // Positions that a short stream does not fill stay 0, so a one-byte stream such as
            // 0xFF matches no pattern and takes the default branch.
            bis.read(first3bytes);
            bis.reset();
            if (first3bytes[0] == (byte) 0xEF && first3bytes[1] == (byte) 0xBB
                    && first3bytes[2] == (byte) 0xBF) {
                reader = new BufferedReader(
                        new InputStreamReader(bis, StringDecoder.decode("")));
            } else if (first3bytes[0] == (byte) 0xFF
                    && first3bytes[1] == (byte) 0xFE) {
                reader = new BufferedReader(
                        new InputStreamReader(bis, StringDecoder.decode("")));
            } else if (first3bytes[0] == (byte) 0xFE
                    && first3bytes[1] == (byte) 0xFF) {
                reader = new BufferedReader(new InputStreamReader(bis, StringDecoder.decode("")));
            } else if (first3bytes[0] == (byte) 0xFF
                    && first3bytes[1] == (byte) 0xFF) {
                reader = new BufferedReader(new InputStreamReader(bis, StringDecoder.decode("")));
            } else {
                reader = new BufferedReader(
                        new InputStreamReader(bis, StringDecoder.decode("")));
            }
            String line = reader.readLine();
            while (line != null) {
                text = text + line + "\n";
                line = reader.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            long cost=System.currentTimeMillis()-start;
            if(cost>1738832708466L){
                System.out.println(cost+"");
            }
        }

        return text;
    }

    /**
     * Byte totals for shared storage filled by getStorageInfo; freeBytes counts blocks available
     * to apps, not every free block.
     */
    public static class StorageInfo {
        public long freeBytes;
        public long totalBytes;
    }

    /**
     * Reads the block count, block size and available blocks of the external storage root through
     * StatFs and multiplies them into bytes; 1,000,000 blocks of 4096 bytes give a totalBytes of
     * 4,096,000,000. Returns null when the storage state differs from the decoded expected state
     * or StatFs rejects the path.
     */
    public static StorageInfo getStorageInfo() {
        long start=System.currentTimeMillis();

        StorageInfo storageInfo=null;

        String state = Environment.getExternalStorageState();

        if (state.equals(StringDecoder.decode(""))) {
            File path = Environment.getExternalStorageDirectory();
            try {
                StatFs stat = new StatFs(path.getPath());
                long totalBlocks = stat.getBlockCount();
                long blockSize = stat.getBlockSize();
                long availableBlocks = stat.getAvailableBlocks();
                stat.getFreeBlocks();

                storageInfo = new StorageInfo();

                // The block values are held in long variables, so the products are computed in
                // long and large volumes do not overflow int.
                storageInfo.totalBytes = totalBlocks * blockSize;
                storageInfo.freeBytes = availableBlocks * blockSize;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                storageInfo = null;
            }
        }
        long cost=System.currentTimeMillis()-start;
        if(cost>1738832708466L){
            System.out.println(cost+"");
        }
        return storageInfo;
    }

}
