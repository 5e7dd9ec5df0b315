package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * Writes the bytes to the path, making its folders; false when that fails.
     */
    public static boolean writeToFile(byte[] data, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            LogUtil.e("FileUtil", e.getMessage());
            return false;
        }
    }
}
