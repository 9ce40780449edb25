/*
 * Walks a zip central directory one record at a time through archive.file. Each nextEntry reads a
 * header into cdhBuffer and decodes its fields. It then lets the entry read its local header,
 * seeks back, and reads the next 4-byte signature into sigBuffer. hasMore stays true only while
 * that signature equals CFH_SIG. The first call does not seek, because nextOffset starts at -1, so
 * the file must already sit at the first header after its signature.
 */
package unnamed;

import com.qihoo360.common.unzip.ZipLong;
import com.qihoo360.common.unzip.ZipShort;

import java.io.IOException;
import java.util.Enumeration;
import java.util.NoSuchElementException;

public class ZipEntryEnumeration
  implements Enumeration
{
  final ZipArchive archive;
  private boolean hasMore;
  private long nextOffset;

  public Object nextElement()
  {
    return nextEntry();
  }

  public ZipEntryEnumeration(ZipArchive archive)
  {
    this.archive = archive;

    this.hasMore = true;
    this.nextOffset = -1L;
  }

  public boolean hasMoreElements()
  {
    return this.hasMore;
  }

  /**
   * Once hasMore is false, or after any read failure, this throws NoSuchElementException; a
   * failure keeps the original exception as its cause.
   */
  public ZipEntryRecord nextEntry()
  {
    try {
      if (this.hasMore) {
        if (this.nextOffset > 0L)
          this.archive.file.seek(this.nextOffset);
        ZipEntryRecord entry = readEntryHeader();
        this.archive.file.readFully(this.archive.sigBuffer);
        this.hasMore = (ZipLong.getValue(this.archive.sigBuffer) == ZipArchive.CFH_SIG);
        this.nextOffset = this.archive.file.getFilePointer();
        return entry;
      }
    }
    catch (Exception e)
    {
      this.hasMore = false;
      throw (NoSuchElementException) new NoSuchElementException(e.toString()).initCause(e);
    }
    throw new NoSuchElementException();
  }

  private ZipEntryRecord readEntryHeader() throws IOException {
    ZipEntryRecord entry = new ZipEntryRecord(this.archive);
    this.archive.file.readFully(this.archive.cdhBuffer);
    // Offsets count from the byte after the 4-byte signature, which was read earlier, following
    // the zip central directory header layout: flags 4, method 6, compressed size 16, name, extra
    // and comment lengths 24, 26 and 28, and local header offset 38.
    entry.flags = ZipShort.getValue(this.archive.cdhBuffer, 4);
    entry.method = ZipShort.getValue(this.archive.cdhBuffer, 6);

    entry.compressedSize = ZipLong.getValue(this.archive.cdhBuffer, 16);

    int nameLength = ZipShort.getValue(this.archive.cdhBuffer, 24);
    int extraLength = ZipShort.getValue(this.archive.cdhBuffer, 26);
    int commentLength = ZipShort.getValue(this.archive.cdhBuffer, 28);

    byte[] nameBytes = new byte[nameLength];
    this.archive.file.readFully(nameBytes);

    entry.name = decodeName(nameBytes);

    entry.localHeaderOffset = ZipLong.getValue(this.archive.cdhBuffer, 38);
    this.archive.skipFully(extraLength);
    this.archive.skipFully(commentLength);
    // The position after this record is saved before readLocalHeader moves the file pointer, and
    // the seek below goes back to it.
    this.nextOffset = this.archive.file.getFilePointer();

    entry.readLocalHeader();
    this.archive.file.seek(this.nextOffset);

    return entry;
  }

  private String decodeName(byte[] bytes) {
    char[] chars = new char[bytes.length];
    for (int i = 0; i < bytes.length; i++) {
      chars[i] = (char)(bytes[i] & 0xFF);
    }
    return new String(chars);
  }
}
