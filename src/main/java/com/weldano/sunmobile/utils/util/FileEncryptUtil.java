/*
 * Encrypts and decrypts files on disk, either directly or on an AsyncTask, with a Crypto instance
 * whose key chain is backed by shared preferences. init must run first, because encode and decode
 * use the static mCrypto and mEntity it creates. encode replaces the file in place with its
 * encrypted form. decode leaves the encrypted file alone and writes the plaintext to a sibling
 * whose name has "encode" appended, and deleteDecodeFile later removes that sibling. The async
 * entry points keep the callback and the task in static fields shared by all callers, and report
 * the resulting path on the main thread.
 */
package com.weldano.sunmobile.utils.util;

import android.content.Context;
import android.os.AsyncTask;

import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain;
import com.facebook.crypto.Crypto;
import com.facebook.crypto.Entity;
import com.facebook.crypto.util.SystemNativeCryptoLibrary;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * description:文件加密工具
 */

public class FileEncryptUtil {
    /**
     * Identifier wrapped in the Entity used for both directions; files must be decrypted with the
     * same value they were encrypted with, so changing it leaves existing encrypted files
     * unreadable.
     */
    public static final String ENTITY = "27777522";

    /**
     * Set once by init and reused by every later encode and decode; null until init has run.
     */
    public static Crypto mCrypto;
    public static Entity mEntity;

    // 异步加解密回调
    public static FileEncryptListener encryptListener;

    /**
     * 初始化加解密
     *
     * @param context
     */
    public static void init(Context context) {
        // Repeated init calls keep the first Crypto, so the key chain stays bound to the context
        // from the first call.
        if (mCrypto == null) {
            mCrypto = new Crypto(new SharedPrefsBackedKeyChain(context), new SystemNativeCryptoLibrary());
            mEntity = new Entity(ENTITY);
        }
    }

    public static final String TYPE_ENCODE = "TYPE_ENCODE";
    public static final String TYPE_DECODE = "TYPE_DECODE";

    /**
     * Holds only the most recently started task; each start call overwrites it.
     */
    public static FileAsyncTask asyncTask;

    /**
     * 异步加密文件
     *
     * @param filePath     文件路径
     * @param encryptListener 回调
     */
    public static void startEncode(String filePath, FileEncryptListener encryptListener) {
        // When StrUtil.isEmpty reports the path empty, no task starts, and the listener is neither
        // stored nor called.
        if (!StrUtil.isEmpty(filePath)) {
            // The listener is one static field, so a task that is still running reports to the
            // listener set by the latest start call.
            FileEncryptUtil.encryptListener = encryptListener;
            asyncTask = new FileAsyncTask();
            asyncTask.execute(TYPE_ENCODE, filePath);
        }
    }

    /**
     * 异步解密文件
     *
     * @param filePath     文件路径
     * @param encryptListener 回调
     */
    public static void startDecode(String filePath, FileEncryptListener encryptListener) {
        if (!StrUtil.isEmpty(filePath)) {
            FileEncryptUtil.encryptListener = encryptListener;
            asyncTask = new FileAsyncTask();
            asyncTask.execute(TYPE_DECODE, filePath);
        }
    }

    /**
     * 加密文件
     *
     * @param filePath 文件路径
     * @return 加密后的文件路径 为 null则加密失败
     */
    public static String encode(String filePath) {
        // 将加密后的文件和源文件替换名称
        String decodeFilePath = null;
        try {
            /** 实例化加密存放类对象   **/
            File oldfile = new File(filePath);
            File newFileDir = new File(oldfile.getParent());
            if (!newFileDir.exists())
                newFileDir.mkdirs();
            // Ciphertext is first written beside the source, for example a.mp4 becomes a.mp4encode
            // in the same folder, so the original is still intact if encryption throws.
            File file = new File(newFileDir, oldfile.getName() + "encode");
            if (!file.exists())
                file.createNewFile();
            OutputStream fileStream = new BufferedOutputStream(new FileOutputStream(file));
            OutputStream outputStream = null;
            try {
                // file2byte reads the whole plaintext into memory before anything is written, so
                // memory use grows with file size.
                outputStream = mCrypto.getCipherOutputStream(fileStream, mEntity);

                /** file2byte 将指定文件里面的内容读出来并存放到缓存空间 **/
                outputStream.write(file2byte(filePath));
                outputStream.flush();
            } finally {
                // The nested finally closes the cipher stream first so it can flush its remaining
                // output, and still closes the file stream if that close throws.
                try {
                    if (outputStream != null)
                        outputStream.close();
                } finally {
                    fileStream.close();
                }
            }

            // The original is deleted and the copy renamed onto its path only after the encrypted
            // copy has been fully written and closed.
            oldfile.delete();
            file.renameTo(oldfile);
            decodeFilePath = oldfile.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decodeFilePath;
    }

    /**
     * 解密文件
     *
     * @param filePath 文件路径
     * @return 解密后的文件 为 null则解密失败
     */
    public static String decode(String filePath) {
        try {
            // 加密文件
            File encodeFile = new File(filePath);
            // 创建输入流
            FileInputStream fileInputStream = new FileInputStream(encodeFile);
            InputStream inputStream = null;
            /** 实例化存放类对象  **/
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                // Decrypted bytes are collected entirely in memory before anything is written to
                // disk.
                inputStream = mCrypto.getCipherInputStream(fileInputStream, mEntity);
                byte[] buf = new byte[1024];
                int ch;
                while ((ch = inputStream.read(buf)) != -1) {
                    out.write(buf, 0, ch);
                }
            } finally {
                try {
                    if (inputStream != null)
                        inputStream.close();
                } finally {
                    fileInputStream.close();
                }
            }
            // Plaintext goes to the name plus "encode" in the same directory, which is the file
            // deleteDecodeFile targets, and any earlier plaintext copy there is overwritten. If
            // byte2File returns null, getPath throws and decode returns null.
            File decodeFile = byte2File(out.toByteArray(), encodeFile.getParent(), encodeFile.getName() + "encode");
            out.close();
            return decodeFile.getPath();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes the encrypted file's path, not the decoded path, and appends the suffix itself.
     */
    public static void deleteDecodeFile(String filePath) {
        File decodeFile = new File(filePath + "encode");
        decodeFile.delete();
    }

    /**
     * Returns null when the file cannot be opened or read.
     */
    public static byte[] file2byte(String filePath) {
        byte[] buffer = null;
        try {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            buffer = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * Builds the path by joining directory and name with the platform separator; returns null
     * after logging any write failure.
     */
    public static File byte2File(byte[] buf, String filePath, String fileName) {
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        File file;
        try {
            File dir = new File(filePath);
            if (!dir.exists()) {// 判断文件目录是否存在
                dir.mkdirs();
            }
            file = new File(filePath + File.separator + fileName);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(buf);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 异步加解密，回调
     */
    public interface FileEncryptListener {
        void finish(String path);
    }

    /**
     * 异步加解密，两个参数，第一个是类型 TYPE_ENCODE加密 TYPE_DECODE解密，第二个为文件路径
     */
    static class FileAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // Anything other than exactly a type and a path yields null, and that null is passed
            // to the listener.
            if (params == null || params.length != 2) return null;
            String path = null;

            String tag = params[0];
            String filePath = params[1];
            // A tag that matches neither type leaves path null.
            if (tag.equals(TYPE_ENCODE)) {
                // On failure the input path is reported instead of null, so a decode failure hands
                // the listener the still-encrypted file.
                String encodePath = FileEncryptUtil.encode(filePath);
                // 失败时返回原路径
                path = filePath;
                if (encodePath != null)
                    path = encodePath;
            } else if (tag.equals(TYPE_DECODE)) {
                String decodePath = FileEncryptUtil.decode(filePath);
                // 失败时返回原路径
                path = filePath;
                if (decodePath != null)
                    path = decodePath;
            }
            return path;
        }

        /**
         * Runs on the main thread and reads the static listener at completion time, not the one
         * that was current when this task started.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (encryptListener != null)
                encryptListener.finish(s);
        }
    }
}
