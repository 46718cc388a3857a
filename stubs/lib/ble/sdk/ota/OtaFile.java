// Stand-in for the SUOTA library's firmware file (the obfuscated `File.getByFileName`); not the real
// library: it reads the whole image and cuts it into blocks.
package lib.ble.sdk.ota;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

public final class OtaFile {
    private final File file;
    private final byte[] bytes;

    private OtaFile(File file, byte[] bytes) {
        this.file = file;
        this.bytes = bytes;
    }

    public static OtaFile getByFileName(String path) throws FileNotFoundException {
        File f = new File(path);
        if (!f.isFile()) throw new FileNotFoundException(path);
        try {
            return new OtaFile(f, Files.readAllBytes(f.toPath()));
        } catch (IOException e) {
            throw new FileNotFoundException(path + ": " + e.getMessage());
        }
    }

    public String getName() {
        return file.getName();
    }

    public byte[] getBytes() {
        return bytes;
    }
}
