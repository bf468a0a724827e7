/*
 * Keeps a growing PCM recording as a playable WAV file at the path plus ".tmp", with a 44-byte
 * header in front of the sample data. openPcmFile either writes a fresh header or recovers the
 * write position from an existing one. writePcmFile appends bytes and then rewrites the header so
 * its sizes match the data, and resizePcmSize shrinks the sizes the header reports. setPcmPath
 * must come before openPcmFile, since an empty path leaves no file open and later writes then do
 * nothing.
 */
package org.webrtc.device;

import com.brasavia.common.utils.StringUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * WavFile格式
 */
public class WavFile {
    
    /**
     * Length of the RIFF header written by writeWaveFormat; sample data starts at this offset.
     */
    public final static int WAVE_FORMAT_SIZE = 44;

    private String mPath = "";

    private RandomAccessFile mStreamFile = null;
    
    /**
     * Offset just past the last data byte; both header size fields are derived from it.
     */
    private long mCurrentPosition = 0;
    
    private static void closeCloseable(Closeable cleanClose) {
        try {
            if(cleanClose != null) {
                cleanClose.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Assembles a little-endian value: the bytes 24 7D 00 00 give 0x7D24, which is 32036.
     */
    private final int readInt(RandomAccessFile input) throws IOException
    {
        byte buffer[] = new byte[4];
        
        input.read(buffer);
        
        return ((buffer[3] & 0xff) << 24 ) + ((buffer[2] & 0xff) << 16 ) 
                + ((buffer[1] & 0xff) << 8 ) + (buffer[0] & 0xff); 
    }
    
    private void readWaveFormat() {
        try {
            long len = 0;
            
            // Offset 4 holds the RIFF size, which counts everything after the first 8 bytes, so a
            // size of 32036 puts the end of data at 32044.
            mStreamFile.seek(4);

            
            len = readInt(mStreamFile);
            mCurrentPosition = len + 8;

            // A size too small for the header, or one past the file's real length, is treated as
            // unusable: the position falls back to the empty-data offset and a fresh header is
            // written.
            if (mCurrentPosition < WAVE_FORMAT_SIZE || mCurrentPosition > mStreamFile.length()) {
                mCurrentPosition = WAVE_FORMAT_SIZE;
                writeWaveFormat();
            } else {
                mStreamFile.seek(mCurrentPosition);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * Writes the low byte first, matching the little-endian layout of WAV headers.
     */
    private final void writeInt(RandomAccessFile output, int val) throws IOException
    {
        byte buffer[] = new byte[4];
        
        buffer[3] = (byte) (val >> 24);
        buffer[2] = (byte) (val >> 16);
        buffer[1] = (byte) (val >> 8);
        buffer[0] = (byte) (val );
        
        output.write(buffer);
    }
       
    private final void writeShort(RandomAccessFile output, int val) throws IOException
    {
        byte buffer[] = new byte[2];
        
        buffer[1] = (byte) (val >> 8);
        buffer[0] = (byte) (val );
        
        output.write(buffer);
    }
    
    private void writeWaveFormat() {
        try {            
            mStreamFile.seek(0);
            // The RIFF chunk descriptor
            mStreamFile.writeBytes("RIFF");
            // The RIFF size leaves out the 8 bytes of the RIFF tag and this size field.
            writeInt(mStreamFile, (int) (mCurrentPosition - 8));
            mStreamFile.writeBytes("WAVE");
            // The fmt sub-chunk
            mStreamFile.writeBytes("fmt ");
            // The fmt chunk is 16 bytes long. Its fields are fixed for mono 16 kHz 16-bit samples,
            // so the byte rate is 16000 × 1 × 2 = 32000 and each frame takes 2 bytes.
            writeInt(mStreamFile, 16);
            // Format tag 1 marks uncompressed PCM.
            writeShort(mStreamFile, 1);
            // Mono
            writeShort(mStreamFile, 1);
            // Sample rate
            writeInt(mStreamFile, 16000);
            // ByteRate
            writeInt(mStreamFile, 32000);
            // BlockAlign
            writeShort(mStreamFile, 2);
            // BitsPerSample
            writeShort(mStreamFile, 16);
 
            mStreamFile.writeBytes("data");
            // The data size is everything after the header; at position 32044 it is 32000 bytes.
            writeInt(mStreamFile, (int) (mCurrentPosition - WAVE_FORMAT_SIZE));
            
            // Leaves the file pointer at the end of the data, so the next write appends instead of
            // overwriting samples.
            mStreamFile.seek(mCurrentPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void closePcmFile() {
        if(mStreamFile != null) {
            // The field is cleared before closing, so a second call does nothing even if close
            // fails.
            RandomAccessFile tmp = mStreamFile;
            mStreamFile = null;
            closeCloseable(tmp);
        }
    }
    
    public long getCurrentPosition() {
        return mCurrentPosition;
    }
    
    public String getPcmPath() {
        return mPath;
    }
    
    public String getPcmTmpFile() {
        return mPath + ".tmp";
    }
        
    public void openPcmFile() {
        // 先关闭
        closePcmFile();
        
        if (StringUtils.isEmpty(mPath)) {
            return;
        }

        try {   
            mStreamFile = new RandomAccessFile(getPcmTmpFile(), "rw");
            
            // A file no longer than the header holds no samples, so a new header is written;
            // otherwise the stored sizes give the append position.
            if(mStreamFile.length() <= WAVE_FORMAT_SIZE) {
                mCurrentPosition = WAVE_FORMAT_SIZE;
                writeWaveFormat();
            } else {
                readWaveFormat();
            }    
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    public void resizePcmSize(long size) {
        closePcmFile();
        
        openPcmFile();
        
        // 重新设置大小
        if (size > WAVE_FORMAT_SIZE && size < mCurrentPosition) {
            mCurrentPosition = size;
            writeWaveFormat();
        }
        
        closePcmFile();
    }
    
    public void setPcmPath(String path) {
        mPath = path;
    }
    
    public void writePcmFile(byte pcmBuffer[], int writeSize) {
        try {
            if (mStreamFile != null) {
                mStreamFile.write(pcmBuffer, 0, writeSize);
                
                // The file pointer after the write becomes the new end, and rewriting the header
                // keeps its sizes in step with the data written so far.
                mCurrentPosition = mStreamFile.getFilePointer();
    
                writeWaveFormat();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
