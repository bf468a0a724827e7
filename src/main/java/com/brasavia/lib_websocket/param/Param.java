/*
 * Holds one command as a method name plus an ordered list of byte parameters, and converts it to
 * and from a text-framed form. The form is the method and CRLF, then for each parameter its index
 * digit, ": ", the decimal byte length, CRLF, the bytes and a closing CRLF. Parameters must be
 * appended in index order. A slot may instead hold two buffers: it is kept as an empty placeholder
 * in the list plus a ParamItem in the map, and encode writes the two buffers back to back. encode
 * sizes its output with calcBufferSize first, while decode walks input through parseCommand and
 * getParamSize.
 */
package com.brasavia.lib_websocket.param;

import android.text.TextUtils;

import com.brasavia.lib_websocket.q.NumberParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 传送指令参数编码和解码类
 */
public class Param {

    private static final String TAG = "Param";
    private static final String SHA_POSTFIX = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    /**
     * List position is the parameter number written on the wire, so slots are only appended or
     * replaced, never inserted.
     */
    private List<byte[]> mParams = new ArrayList<byte[]>();
    private String mMethod = "";
    private int mPriority = -1;// 发送优先级

    public int GetPriority() {
        return mPriority;
    }

    public void SetPriority(int mPriority) {
        this.mPriority = mPriority;
    }

    /**
     * Start time in milliseconds recorded by setTimeout; 0 means not started, which isTimeout
     * treats as never expired.
     */
    private long mTimeout = 0;
    /**
     * Cache for getJson; once set, later calls return it whatever string they pass.
     */
    private JSONObject mJson = null;


    /**
     * 由两段数据组成的参数项，按参数索引存放
     */
    private Map<Integer, ParamItem> mMap = new HashMap<Integer, ParamItem>();


    /**
     * 把当前的参数中的字符串转换为数组并返回
     * 格式: method\r\n 然后每个参数为 "序号: 长度\r\n" + 数据 + "\r\n"
     *
     * @return 数组
     */
    public byte[] encode() {
        // Example: method "login" with one parameter "abc" gives "login\r\n0: 3\r\nabc\r\n", 18
        // bytes, matching calcBufferSize's 7 + 6 + 3 + 2.
        byte[] mByte = mMethod.getBytes();
        byte[] mergebyte = new byte[calcBufferSize(mByte)];
        System.arraycopy(mByte, 0, mergebyte, 0, mByte.length);
        int offset = mByte.length;
        System.arraycopy(mBT, 0, mergebyte, offset, mBT.length);
        offset += mBT.length;
        StringBuffer sb = new StringBuffer(256);
        for (int i = 0; i < mParams.size(); i++) {
            byte[] ps = mParams.get(i);
            // An empty slot is looked up in mMap; a plain empty parameter has no entry and is
            // written as "N: 0\r\n\r\n".
            ParamItem pi = (ps.length == 0) ? mMap.get(i) : null;
            sb.setLength(0);
            // The index is the single character '0' plus i, which is what getParamSize compares
            // against when decoding.
            sb.append((char) ('0' + i));
            sb.append(": ");
            sb.append(pi != null ? pi.firstLength + pi.secondLength : ps.length);
            sb.append("\r\n");
            byte[] bs = sb.toString().getBytes();
            System.arraycopy(bs, 0, mergebyte, offset, bs.length);
            offset += bs.length;
            if (pi != null) {
                // Only firstLength and secondLength bytes are copied, so each array may be longer
                // than its declared length.
                System.arraycopy(pi.firstData, 0, mergebyte, offset, pi.firstLength);
                offset += pi.firstLength;
                System.arraycopy(pi.secondData, 0, mergebyte, offset, pi.secondLength);
                offset += pi.secondLength;
            } else {
                System.arraycopy(ps, 0, mergebyte, offset, ps.length);
                offset += ps.length;
            }
            System.arraycopy(mBT, 0, mergebyte, offset, mBT.length);
            offset += mBT.length;
        }
        return mergebyte;
    }

    /**
     * 把当前的参数里的字符串转换为字节并写入到索引参数里
     *
     * @param index 参数索引
     * @param str   字符串
     * @return 0表示成功
     */
    public int addParam(int index, String str) {
        // A null string is rejected with -1 and nothing is added.
        return (str == null) ? -1 : addParam(index, str.getBytes());
    }

    /**
     * 是字符数组增加到索引参数中
     *
     * @param index 参数索引
     * @param data  字符数组
     * @return 0表示成功
     */
    public int addParam(int index, byte[] data) {
        // check param index order
        if (index != mParams.size()) {
            // An out-of-order index leaves the list untouched; for example, adding index 2 to a
            // one-item list fails.
            return -1;
        }

        /* add param into params list */
        this.mParams.add(data);
        return 0;
    }

    /**
     * 把两个字符数组增加到索引参数中
     *
     * @param index 索引参数下标
     * @param data  字节数组1
     * @param len1  字节数组1的数据长度
     * @param data2 字节数组2
     * @param len2  字节数组2的数据长度
     * @return 0表示成功
     */
    public int addParam(int index, byte[] data, int len1, byte[] data2, int len2) {
        // check param index order
        if (index != mParams.size()) {
            return -1;
        }
        // new ParamItem and setup params
        mParams.add(new byte[0]);
        ParamItem pi = new ParamItem();
        pi.firstData = data;
        pi.firstLength = len1;
        pi.secondData = data2;
        pi.secondLength = len2;
        mMap.put(index, pi);
        return 0;
    }

    /**
     * 解字节数组
     *
     * @param bs 字节数组
     * @return 解码后的Param，格式错误时返回null
     */
    public Param decode(byte[] bs) {
        int begin;
        // The result is a new Param; this object is not changed.
        Param param = new Param();
        // find method
        for (begin = 0; begin < 32 && begin + 1 < bs.length && (bs[begin] != 0x0d || bs[begin + 1] != 0x0a); begin++) {
            // Reaching position 31 without a CRLF there rejects the input, so a method name is at
            // most 31 bytes.
            if (begin == 31) {
                return null;
            }
        }
        // Input that ends before any CRLF is found is rejected.
        if (begin + 1 >= bs.length) {
            return null;
        }
        String method = new String(bs, 0, begin);
        param.setMethod(new String(method));
        // find param
        begin = begin + 2;
        // With nothing after the method line, parseCommand fails on its first header, so a command
        // without parameters decodes to null here.
        if (!parseCommand(bs, begin, param)) {
            return null;
        }
        return param;
    }

    /**
     * Reads records from begin, expecting indexes 0, 1, 2 and so on, and skips ps[0] bytes after
     * each one. A malformed record fails the whole parse; reaching or passing the end of the array
     * ends it successfully.
     */
    private boolean parseCommand(byte[] bs, int begin, Param param) {
        int index = 0;
        for (; ; ) {
            // search param
            int[] ps = getParamSize(index, bs, begin);
            if (ps[0] == 0) {
                return false;
            }
            // ps[2] is the final LF, so subtracting ps[1] and 1 leaves exactly the data length,
            // excluding the CR.
            byte[] mbs = new byte[ps[2] - ps[1] - 1];
            System.arraycopy(bs, ps[1], mbs, 0, ps[2] - ps[1] - 1);
            param.addParam(index, mbs);
            index++;
            begin = begin + ps[0];
            if (begin >= bs.length) {
                break;
            }
        }
        return true;
    }


    /**
     * 返回起始位置和偏移
     *
     * @param index 参数序号
     * @param data  字节数组
     * @param begin 参数在数组中的起始位置
     * @return {参数总长度, 数据起始位置, 结尾\n的位置}，格式错误时总长度为0
     */
    private int[] getParamSize(int index, byte[] data, int begin) {
        // The CRLF that ends the length field is sought at offsets 2 to 15 from begin, so the text
        // between ':' and CRLF is at most 13 characters.
        int[] ps = {0, 0, 0};
        int order = '0' + index;
        if (begin + 1 >= data.length || order != data[begin + 0] || data[begin + 1] != 0x3a) {
            return ps;
        }
        int end;
        for (end = 2; end < 16;) {
            if (begin + end + 1 >= data.length) {
                return ps;
            }
            if (data[begin + end] == 0x0d && data[begin + end + 1] == 0x0a) {
                break;
            }
            if (end == 15) {
                return ps;
            }
            end++;
        }
            /* data length of param */
        int size = NumberParser.parseInt(new String(data, begin + 2, end - 2).trim());
        // The bound keeps the header, the data and the trailing CRLF inside the array, so the
        // index reads below cannot overrun.
        if (size < 0 || size > data.length - begin - end - 4) {
            return ps;
        }
        // Worked example for "0: 5\r\nhello\r\n" at begin b: the total length is 13, the data
        // starts at b+6 and the final LF is at b+12.
        ps[0] = begin + 2 + end + 2 + size - begin;
        ps[1] = end + begin + 2;
        ps[2] = begin + 2 + end + 2 + size - 1;
        // check result
        if (data[begin + 2 + end + 2 + size - 2] == 0x0d && data[begin + 2 + end + 2 + size - 1] == 0x0a) {
            // ok
        } else {
            // bad
            ps[0] = 0;
        }
        return ps;
    }

    /**
     * 根据参数计算字节大小
     *
     * @param headerLength 方法名字节
     * @return 缓冲区大小
     */
    private int calcBufferSize(byte[] headerLength) {
        // Method bytes plus its CRLF; each parameter adds the index char, ": ", the length digits,
        // CRLF, the data and CRLF.
        int ret = headerLength.length + 2;
        for (int i = 0; i < mParams.size(); i++) {
            int pHeadSize = 3 + String.valueOf(mParams.get(i).length).length() + 2; // '0: ' + size + '\r\n'
            if (mParams.get(i).length == 0 && mMap.containsKey(i)) { // param holds two buffers
                ParamItem pi = mMap.get(i);
                // The digit count comes from the combined length, since that is the number encode
                // writes.
                ret += 3 + String.valueOf(pi.firstLength + pi.secondLength).length() + 2 + pi.firstLength + pi.secondLength + 2;
            } else {
                ret += pHeadSize + mParams.get(i).length + 2;
            }
        }
        return ret;
    }

    public int getBufferSize() {
        return 0;
    }

    /**
     * 设置方法名称
     *
     * @param method
     */
    public void setMethod(String method) {
        this.mMethod = method;
    }

    /**
     * 返回当前参数对象的方法名称
     *
     * @return String 字符串
     */
    public String getMethod() {
        return mMethod;
    }

    /**
     * 获取索引处的字符数组
     *
     * @param index 索引
     * @return 字符数组
     */
    public byte[] getBytes(int index) {
        if (!isExist(index)) {
            return null;
        }
        // For a two-buffer slot this is the empty placeholder; the data lives in getParamItem.
        return mParams.get(index);
    }

    /**
     * 返回索引处参数拼接 SHA_POSTFIX 后的数组
     *
     * @param arg
     * @return
     */
    public byte[] getSHA(int arg) {
        // Only concatenates the parameter bytes with SHA_POSTFIX; no hashing is done here.
        byte[] b = new byte[mParams.get(arg).length + SHA_POSTFIX.getBytes().length];
        System.arraycopy(mParams.get(arg), 0, b, 0, mParams.get(arg).length);
        System.arraycopy(SHA_POSTFIX.getBytes(), 0, b, mParams.get(arg).length, SHA_POSTFIX.getBytes().length);
        return b;
    }

    /**
     * 按索引获取双数据参数项
     *
     * @param index 索引
     * @return 参数项，不存在时返回null
     */
    public ParamItem getParamItem(int index) {
        return (mMap.containsKey(index)) ? mMap.get(index) : null;
    }

    /**
     * 返回指定索引的字符串
     *
     * @param index 索引
     * @return 字符串
     */
    public String getString(int index) {
        if (!isExist(index)) {
            return "";
        }
        byte[] bs = mParams.get(index);
        return new String(bs);
    }

    /**
     * 返回指定索引的长整型数值
     *
     * @param index   索引
     * @param default_value
     * @return
     */
    public long getLong(int index, long default_value) {
        String val = getString(index);
        if (TextUtils.isEmpty(val)) {
            return default_value;
        }
        return NumberParser.parseLong(val, default_value);
    }

    /**
     * 判断索引是否存在
     *
     * @param index 数组根据下标查询
     * @return true or false
     */
    public boolean isExist(int index) {
        // Valid indexes are 0 to size-1; an empty list has none.
        return (index < 0 || index > mParams.size() - 1) ? false : true;
    }

    /**
     * 用字符串重置索引处的参数
     *
     * @param index 数组下标
     * @param str   字符串
     * @return 0成功 -1错误
     */
    public int resetParam(int index, String str) {
        byte[] bs = str.getBytes();
        return resetParam(index, bs);
    }

    /**
     * 设置参数中索引参数的内容
     *
     * @param index 数组下标
     * @param bs    数组
     * @return 0成功 -1错误
     */
    public int resetParam(int index, byte[] bs) {
        // check param index order
        if (isExist(index)) {
            // Only the list slot changes and any mMap entry stays, but once the slot is non-empty,
            // encode writes these bytes instead of the ParamItem.
            mParams.set(index, bs);
        } else {
            return -1;
        }
        return 0;
    }

    /**
     * 返回参数字符串数组的长度
     *
     * @return int 数组长度
     */
    public int getSize() {
        return this.mParams.size();
    }

    /**
     * Instance field initializers run at construction, so encode can use this although it is
     * declared later.
     */
    private byte[] mBT = "\r\n".getBytes();

    /**
     * 打印参数对象中的所有参数内容
     */
    public String toString() {
        String result = mMethod + "\n";
        if (mParams != null && mParams.size() != 0) {
            for (int i = 0; i < mParams.size(); i++) {
                // A two-buffer slot prints as an empty line because only the placeholder is read.
                result += getString(i) + "\n";
            }
        }
        return result;
    }

    public void clear() {
        // Resetting mTimeout lets setTimeout start a new period; the priority and the cached JSON
        // are kept.
        this.mMethod = null;
        mParams.clear();
        mMap.clear();
        mTimeout = 0;
    }

    /**
     * 设置超时时间
     */
    public void setTimeout() {
        // Only the first call records the time; later calls keep the original start until clear().
        if (mTimeout == 0) {
            mTimeout = System.currentTimeMillis();
        }
    }

    /**
     * 是否超时
     *
     * @param millSec s 毫秒数
     * @return true 超时，false 没有超时
     */
    public boolean isTimeout(long millSec) {
        if (mTimeout <= 0) {
            return false;
        }
        // A zero limit counts as expired as soon as the timer has started.
        if (millSec == 0) {
            return true;
        }
        // Example: started at 1000 ms and checked at 3500 ms with millSec 2000 gives 2500 >= 2000,
        // so true.
        return (System.currentTimeMillis() - mTimeout >= millSec) ? true : false;
    }

    /**
     * Inner, non-static class; the lengths say how many bytes of each array encode copies.
     */
    class ParamItem {
        public byte[] firstData = null;
        public int firstLength = 0;
        public byte[] secondData = null;
        public int secondLength = 0;
    }

    public JSONObject getJson(String jsonStr) {
        // Parses only once; a parse failure leaves mJson null, so the next call tries again with
        // its own string.
        if (mJson == null) {
            try {
                mJson = new JSONObject(jsonStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mJson;
    }
}
