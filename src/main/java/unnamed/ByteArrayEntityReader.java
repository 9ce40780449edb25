/*
 * Reads an HTTP response body fully into memory and stores the bytes on the RequestExecutor that
 * created this reader, whose execute returns them.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

class ByteArrayEntityReader
implements EntityCallback
{
    final RequestExecutor executor;

    ByteArrayEntityReader(RequestExecutor executor)
    {
        this.executor = executor;
    }

    @Override
    public void handleEntity(HttpEntity httpEntity) throws IOException
    {
        InputStream inputStream = httpEntity.getContent();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try
        {
            int read;
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream; an
            // IOException while reading propagates to the caller.
            while ((read = inputStream.read(buffer)) != -1)
            {
                outputStream.write(buffer, 0, read);
            }
            // Stored only after the whole body was read, so a read that stops early leaves the
            // executor's bytes unchanged.
            this.executor.bytes = outputStream.toByteArray();
            return;
        }
        // A body too large for memory leaves the bytes unset
        catch (OutOfMemoryError e) {}
    }
}
