/*
 * Static file helpers used by logging and upload: reading a file as text or as non-empty lines,
 * appending or overwriting, creating parent folders, deleting recursively, getting sizes, and
 * listing numeric ".log" names in heaps. getLastFileLog orders its heap largest-first, so the
 * newest timestamp comes out, and getAllFileLog orders smallest-first, so polling yields the
 * oldest file first. Read and write I/O failures come back wrapped in RuntimeException rather than
 * as checked exceptions.
 */
package com.brivitro.framework.log.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

/**
 * 文件操作工具类
 */
public final class FileUtils {

    /**
     * 不允许实例化
     */
    private FileUtils(){
        // Throwing here also stops instantiation through reflection.
        throw new Error("Do not need instantiate!");
    }

    /**
     * 以字符流的方式 读json文件
     *
     * @param filepath :文件路径
     * @param encoding :字符集
     * @return :字符串
     */
    public static StringBuilder readFile(String filepath, String encoding) {
        File file = new File(filepath);
        StringBuilder result = new StringBuilder("");
        if(!file.isFile()) {
            // A missing path or a directory gives null; readFileList returns an empty list in this
            // case instead.
            return null;
        }
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), encoding));
            //一次读入一行，直到读入null为文件结束
            String line = null;
            while ((line = reader.readLine()) != null) {
                // A separator is added only once the text is non-empty, so leading empty lines
                // disappear: lines "", "a", "b" give "a\r\nb".
                if(!(result.toString().equals(""))) {
                    result.append("\r\n");
                }
                result.append(line);
            }
        } catch (IOException e) {
            // Checked I/O errors are rethrown unchecked, so callers see a RuntimeException.
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            if(reader!=null) {
                try {
                    reader.close();
                }
                catch (IOException e) {
                    throw new RuntimeException("IOException occurred. ", e);
                }
            }
        }
        return result;
    }

    /**
     * 以字符流的方式 读json文件
     *
     * @param filepath :文件路径
     * @param encoding :字符集
     * @return :List<String>
     */
    public static List<String> readFileList(String filepath, String encoding) {
        File file = new File(filepath);
        List<String> result = new ArrayList<>();
        if(!file.isFile()) {
            // A missing path or a directory gives an empty list, not null.
            return result;
        }
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), encoding));
            //一次读入一行，直到读入null为文件结束
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Blank lines are dropped, so list indexes count only non-empty lines;
                // UploadManager's saved line index refers to these positions.
                if(!line.equals(""))
                    result.add(line);
            }
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            if(reader!=null) {
                try {
                    reader.close();
                }
                catch (IOException e) {
                    throw new RuntimeException("IOException occurred. ", e);
                }
            }
        }
        return result;
    }


    /**
     * 写文件
     *
     * @param filePath 文件路径
     * @param content  文件内容
     * @param isAppend 是否追加到文件最后
     * @return Ture：写成功
     * false：写失败
     */
    public static boolean writeFile(String filePath, String content,boolean isAppend) {
        if(TextUtils.isEmpty(content)) {
            // Null or empty content returns false without creating or changing the file.
            return false;
        }
        FileWriter fw = null;
        try {
            // Creates the file's parent folder, not a folder named after the file.
            FileUtils.makeDirs(filePath);

            fw = new FileWriter(filePath, isAppend);
            fw.write(content);
            fw.close();
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            if(fw!=null){
                try {
                    fw.close();
                } catch (IOException e) {
                    throw new RuntimeException("IOException occurred. ", e);
                }
            }
        }
        return true;
    }

    /**
     * @param filePath 文件路径
     *
     */
    public static String getFolderName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            // Null or empty input is returned unchanged.
            return filePath;
        }

        int filePosi = filePath.lastIndexOf(File.separator);
        // For "/a/b/c.log" this gives "/a/b"; a path with no separator gives "".
        return (filePosi == -1) ? "" : filePath.substring(0, filePosi);
    }

    /**
     * 根据文件名创建目录
     *
     * @param filePath 文件路径
     *
     */
    public static boolean makeDirs(String filePath) {
        String folderName = getFolderName(filePath);
        if (TextUtils.isEmpty(folderName)) {
            return false;
        }
        File folder = new File(folderName);
        // Returns true if the folder already exists as a directory or mkdirs creates it; if a
        // regular file occupies that path, the result is false.
        return (folder.exists() && folder.isDirectory()) || folder.mkdirs();
    }

    /**
     * 判断文件是否存在
     *
     * @param strFile 文件路径
     * @return true：文件存在
     * false：文件不存在
     */
    public static boolean isFileExist(String strFile) {
        if (TextUtils.isEmpty(strFile)) {
            return false;
        } else {
            File f = new File(strFile);
            return f.exists()&&f.isFile();
        }
    }

    /**
     * 删除文件 文件夹
     *
     * @param filePath 文件路径
     * @return true：文件存在，且删除成功
     * false：文件存在，删除不成功
     * true 文件不存在
     */
    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            // Nothing to delete counts as success, as does a path that does not exist.
            return true;
        } else {
            File f = new File(filePath);
            if (!f.exists()) {
                return true;
            }
            if(f.isFile()){
                return f.delete();
            }
            if(f.isDirectory()){
                // Children are deleted first, recursing into subfolders; their individual results
                // are ignored, and the return value comes only from deleting the folder itself.
                File delFile[] = f.listFiles();
                int i = delFile.length;
                for (int j = 0; j < i; j++) {
                    if (delFile[j].isFile()) {
                        delFile[j].delete();
                    }
                    else if (delFile[j].isDirectory()) {
                        deleteFile(delFile[j].getAbsolutePath());
                    }
                }
                return  f.delete();
            }
            // A path that exists but is neither a file nor a directory reports failure.
            return false;
        }
    }

    /**
     * 获取文件大小
     *
     * @param filePath 文件路径
     * @return -1,文件不存在,number:文件大小
     */
    public static long getFileSize(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return -1;
        } else {
            File f = new File(filePath);
            if (!f.exists()||!f.isFile()) {
                // -1 marks a missing path or a directory; otherwise the result is the length in
                // bytes.
                return -1;
            }

            return f.length();
        }
    }

    /**
     * 获取最大的文件名
     * @param path 日志路径
     * @param suffix 日志后缀
     * @return 文件名
     */
    public static long getLastFileLog(String path,String suffix){
        // The reversed comparator makes this a max-heap, so peek gives the largest, that is the
        // newest, timestamp name.
        PriorityQueue<Long> maxQ = new PriorityQueue<>(11, new Comparator<Long>() {
            @Override
            public int compare(Long o1, Long o2) {
                return Long.compare(o2, o1);
            }
        });

        if(path==null || path.equals("")){
            // -1 means no usable directory or no matching file; LogManager treats any value of 0
            // or less as "start a new file".
            return -1;
        }

        if(suffix==null || suffix.equals("")){
            suffix=".log";
        }

        File f = new File(path);
        if(f.exists()){
            File[] files=f.listFiles();
            for(File file:files){
                if(file.isDirectory()) continue;
                if(file.getName().endsWith(suffix)) {
                    // Only ".log" is stripped whatever suffix was passed, and the rest must parse
                    // as a long; for example 123.log gives 123.
                    maxQ.add(Long.parseLong(file.getName().replace(".log", "")));
                }
            }
        }

        if(maxQ.size()>0){
            return maxQ.peek();
        }
        return -1;
    }

    /**
     * 获取所有日志文件名，按从小到大排序
     * @param path 日志路径
     * @param suffix 日志后缀
     * @return 文件名队列
     */
    public static PriorityQueue<Long> getAllFileLog(String path, String suffix){
        // Natural order makes this a min-heap, so poll returns file names oldest first; iterating
        // the queue directly gives no sorted order.
        PriorityQueue<Long> maxQ = new PriorityQueue<>(11, new Comparator<Long>() {
            @Override
            public int compare(Long o1, Long o2) {
                return Long.compare(o1, o2);
            }
        });

        if(path==null || path.equals("")){
            // A null or empty path gives an empty queue.
            return maxQ;
        }

        if(suffix==null || suffix.equals("")){
            suffix=".log";
        }

        File f = new File(path);
        if(f.exists()){
            File[] files=f.listFiles();
            if(files!=null&&files.length>0){
                for(int i=0;i<files.length;i++){
                    if(files[i].isDirectory()) continue;
                    if(files[i].getName().endsWith(suffix)) {
                        maxQ.add(Long.parseLong(files[i].getName().replace(".log", "")));
                    }
                }
            }
        }
        return maxQ;
    }
}
