// Stand-in for the support library's ExifInterface (android.support.media), which Picasso names: backed by the platform one, see README.
package android.support.media;

import java.io.IOException;

public class ExifInterface extends android.media.ExifInterface {
    /**
     * Only a file-name constructor here; the support class also reads from an InputStream.
     */
    public ExifInterface(String filename) throws IOException {
        super(filename);
    }
}
