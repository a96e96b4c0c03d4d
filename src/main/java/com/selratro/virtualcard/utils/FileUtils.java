/*
 * Stores pack files in the gc_pro folder. Some writers take Base64 text and decode it with the
 * URL-safe, unpadded, unwrapped flags; others take raw bytes. Each writer creates the folder,
 * opens the target with truncation and writes the whole payload. Writers whose file name includes
 * a caller value use isInsideDir to check that the resolved path stays inside the folder, and
 * return early otherwise. createDirs fills the static storePath and logPath that getStorePath and
 * getLogPath return. saveInitPack copies the bundled init.pack asset there only when no copy
 * exists yet.
 */
package com.selratro.virtualcard.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

/**
 * Static helpers that write pack files under the "/selratro/gc_pro" folder of external storage;
 * every writer silently does nothing when external storage is not mounted.
 */
public class FileUtils {
    /**
     * Set by createDirs; null until it first runs, and an empty string when storage is not
     * mounted.
     */
    private static String storePath;
    /**
     * Only the mounted branch assigns it, so it keeps its previous value (null at first) when
     * createDirs finds storage unmounted.
     */
    private static String logPath;
    private static String ccks = "/selratro/gc_pro";

    /**
     * 创建保存目录
     */
    public static void createDirs() {
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + ccks;
            logPath = storePath + "/log/";
            File file = new File(logPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        } else {
            // Callers of getStorePath get an empty string rather than null when storage is
            // unavailable.
            storePath = "";
        }
    }

    public static String getStorePath() {
        // Recomputes the paths on every call, so the result follows the current mount state.
        createDirs();
        return storePath;
    }

    public static String getLogPath() {
        createDirs();
        return logPath;
    }

    /**
     * 参数格式pack字符串保存到sd卡的ccks文件夹下面
     */
    public static void savePackString(String pack) {
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            String sdCardDir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + ccks;
            File fileP = new File(sdCardDir);
            if (!fileP.exists()) {
                fileP.mkdirs();
            }
            // savePackString, savePackStringToSD and savePackToSD all target this same dev.pack,
            // so each call replaces what the others wrote.
            String fileName = "dev" + ".pack";
            File sdFile = new File(sdCardDir, fileName);
            BufferedOutputStream bos = null;
            try {
                FileOutputStream fos = new FileOutputStream(sdFile);

                bos = new BufferedOutputStream(fos);
                // Writes the string's bytes in the platform default charset, with no Base64
                // decoding.
                bos.write(pack.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (bos != null) {
                    try {
                        // Closing the buffered stream flushes it and closes the underlying
                        // FileOutputStream.
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 保存初始化因子包到sd卡的ccks文件夹下面
     */
    public static void savePackStringToSD(String pack) {
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            String sdCardDir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + ccks;
            File fileP = new File(sdCardDir);
            if (!fileP.exists()) {
                fileP.mkdirs();
            }
            String fileName = "dev" + ".pack";
            File sdFile = new File(sdCardDir, fileName);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(sdFile);
                // Malformed Base64 makes decode throw IllegalArgumentException, which neither
                // catch block handles, so it reaches the caller.
                fos.write(Base64.decode(pack, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE));
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    // The file is already closed when writing succeeded; closing it again here has
                    // no effect, and this covers the case where write threw first.
                    IOUtils.closeQuietly(fos);
                }
            }
        }
    }

    /**
     * 存入Sd卡
     */
    public static void savePackToSD(byte[] pack) {
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            String sdCardDir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + ccks;
            File fileP = new File(sdCardDir);
            if (!fileP.exists()) {
                fileP.mkdirs();
            }
            String fileName = "dev" + ".pack";
            File sdFile = new File(sdCardDir, fileName);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(sdFile);
                // Writes the bytes exactly as given.
                fos.write(pack);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    IOUtils.closeQuietly(fos);
                }
            }
        }
    }

    /**
     * 保存用户特征因子包到sd卡的ccks文件夹下面
     */
    public static void saveUserSeToSD(String externalUserId, String se) {
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            String sdCardDir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + ccks;
            File fileP = new File(sdCardDir);
            if (!fileP.exists()) {
                fileP.mkdirs();
            }
            // Example: externalUserId "42" gives user_42.pack; a null id gives user_null.pack.
            String fileName = "user_" + externalUserId + ".pack";
            File sdFile = new File(sdCardDir, fileName);
            // An id such as "../x" resolves outside the folder, so the method returns without
            // writing.
            if (!isInsideDir(fileP, sdFile)) {
                return;
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(sdFile);
                fos.write(Base64.decode(se, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE));
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    IOUtils.closeQuietly(fos);
                }
            }
        }
    }

    /**
     * 保存用户证书包到sd卡的ccks文件夹下面
     */
    public static void saveCertSeToSD(String externalUserId, String se) {
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            String sdCardDir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + ccks;
            File fileP = new File(sdCardDir);
            if (!fileP.exists()) {
                fileP.mkdirs();
            }
            // Example: externalUserId "42" gives 42_cert.pack.
            String fileName = externalUserId + "_cert.pack";
            File sdFile = new File(sdCardDir, fileName);
            if (!isInsideDir(fileP, sdFile)) {
                return;
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(sdFile);
                fos.write(Base64.decode(se, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE));
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    IOUtils.closeQuietly(fos);
                }
            }
        }
    }

    /**
     * 保存卡特征因子包到Sd卡上的文件
     */
    public static void saveCardToSD(String se, String fileName) {
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            String sdCardDir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + ccks;
            File fileP = new File(sdCardDir);
            if (!fileP.exists()) {
                fileP.mkdirs();
            }
            // fileName comes straight from the caller and may contain subfolders, which
            // isInsideDir accepts while they stay below the folder. A subfolder that does not
            // exist makes the open fail with FileNotFoundException, which is only printed.
            File sdFile = new File(sdCardDir, fileName);
            if (!isInsideDir(fileP, sdFile)) {
                return;
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(sdFile);
                fos.write(Base64.decode(se, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE));
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    IOUtils.closeQuietly(fos);
                }
            }
        }
    }

    /**
     * 保存卡特征因子到SD卡上
     */
    public static void saveCardToSD(byte[] se, String fileName) {
        // Same steps as the String overload, but the bytes are written as given with no decoding.
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            String sdCardDir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + ccks;
            File fileP = new File(sdCardDir);
            if (!fileP.exists()) {
                fileP.mkdirs();
            }
            File sdFile = new File(sdCardDir, fileName);
            if (!isInsideDir(fileP, sdFile)) {
                return;
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(sdFile);
                fos.write(se);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    IOUtils.closeQuietly(fos);
                }
            }
        }
    }
    /**
     * 保存初始化因子包到sd卡的ccks文件夹下面
     */
    public static void saveInitPack(Context context) {
    	 if (Environment.getExternalStorageState().equals(
                 android.os.Environment.MEDIA_MOUNTED)) {
    		 	 createDirs();
    	        String path = getStorePath();
    	        // Resolves to <external storage>/selratro/gc_pro/init.pack.
    	        path += "/init.pack";
    	        File sdFile = new File(path);
    	        // An existing file is never overwritten, so the asset is copied only on the first
    	        // successful run.
    	        if(!sdFile.exists()){
	    	        InputStream is = null;
					FileOutputStream fos = null;
					try {
						is = context.getResources().getAssets().open("init.pack");
						fos = new FileOutputStream(sdFile);
						// The asset is read to end of stream before the copy is written.
						byte[] b = toByteArray(is);
						fos.write(b);
						fos.flush();
						fos.close();
					} catch (IOException e) {
						// Logged under the savelog tag that LogcatHelper's logcat command filters
						// on; String.valueOf turns a null message into the text "null".
						Log.e("savelog", String.valueOf(e.getMessage()));
					} finally {
						IOUtils.closeQuietly(fos);
						IOUtils.closeQuietly(is);
					}
	    	        
    	        }
    	 }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The appended separator
     * stops a sibling such as gc_pro2 from passing as inside gc_pro; the folder itself also fails,
     * since its own path lacks that separator. Any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Gets the extension of a fileName without the dot, like "png" or "dat".
     */
    public static String getExtensionName(String filename) {
        // Returns the input unchanged when there is no usable dot. Examples: "a.png" gives "png",
        // ".bashrc" gives "bashrc", while "readme", "a." and null come back as given.
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    /**
     * Reads in 4096-byte chunks until read returns -1 and returns every byte read; the stream is
     * left open for the caller to close.
     */
    public static byte[] toByteArray(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
        }
        return output.toByteArray();
    }

}
