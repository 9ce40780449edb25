/*
 * Uploads one block of a local file to an upload server through MUpload.block, as a multipart POST
 * whose body is the block's bytes after AES encryption. doUploadBlock validates its arguments,
 * opens the file read-only and sends the UploadBlock's hash, offset, size, tid and index as
 * request values. It then parses the reply into an UploadBlockInfo. getBlockBytes reads the block
 * at its offset and encrypts it. The file handle is opened once per call and closed in finally,
 * and failures come back as errno and errmsg rather than being thrown.
 */
package com.qihoo.yunpan.sdk.android.http.action;

import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.model.UploadBlock;
import com.qihoo.yunpan.sdk.android.http.model.UploadBlockInfo;
import com.qihoo.yunpan.sdk.android.http.parse.ParseJsonUtil;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.AesYunpanUtil;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URI;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.http.client.methods.HttpPost;

/***
 * 分块上传
 *
 */
public final class UploadBlockAction {

    /**
     * upUrl is the base address for this upload and is supplied by the caller, not by the
     * configured API address. Local codes: 32 for a missing argument, 10 for no response, 22 for
     * an unparsable body, and 70 for no URI or any thrown error.
     */
    public UploadBlockInfo doUploadBlock(String filepath,
                                         String upUrl, UploadBlock block) {
        UploadBlockInfo retData = new UploadBlockInfo();//默认返回错误

        RandomAccessFile randomAccessFile = null;

        try {
            if (filepath == null || filepath.equals("") ||
                    upUrl == null || upUrl.equals("") ||
                    block == null) {
                //文件路径不存在
                retData.errno = "32";
                retData.errmsg = TransferStatus.getErrorContentMessage(retData.errno);
                return retData;
            }

            // When the file is missing, none of the branches below run, so no errno is assigned
            // and retData is returned as constructed.
            File file = new File(filepath);
            //文件不存在时返回默认结果
            if (file.exists()) {
                //如果文件存在
                randomAccessFile = getRandomAccessFile(filepath);

                HttpShotConnector httpConnector = new HttpShotConnector();
                URI uri = httpConnector
                        .getRequestUri(
                                upUrl,//此处为调用方传入的参数
                                "MUpload.block");
                if (uri != null) {
                    Map<String, String> requestParameters = new HashMap<String, String>();
                    Map<String, String> cookiesParameters = new HashMap<String, String>();

                    //添加Cookie参数
                    requestParameters.put("token",
                            YunpanSDKConstants.getParameter_Token());
                    //添加请求参数
                    requestParameters.put("bhash",
                            block.bhash);
                    requestParameters.put("boffset",
                            String.valueOf(block.boffset));
                    requestParameters.put("bsize",
                            String.valueOf(block.bsize));
                    requestParameters.put("tid",
                            block.tid);
                    requestParameters.put("bidx",
                            String.valueOf(block.bidx));
                    // Always 1, because getBlockBytes encrypts whatever it reads whenever it is
                    // given an open file.
                    requestParameters.put("encrypt", "1");
                    //封装Cookies参数到Post请求中
                    Map<String, String> requestHeaders = httpConnector
                            .setCookieMap(cookiesParameters, requestParameters);
                    //生成请求串
                    HttpPost requestBase = (HttpPost) httpConnector.setRequestHeaders(new HttpPost(uri),
                            requestHeaders);

                    //添加body参数
                    org.apache.http.entity.mime.MultipartEntity reqEntity = new org.apache.http.entity.mime.MultipartEntity();
                    // getBlockBytes runs here, so read and encryption failures land in the outer
                    // catch as 70. The whole block and then its encrypted copy are held in memory.
                    reqEntity.addPart("file",
                            new org.apache.http.entity.mime.content.ByteArrayBody(getBlockBytes(randomAccessFile, block), "file.dat"));
                    requestBase.setEntity(reqEntity);

                    ResponseContent responseContent = httpConnector
                            .getHttpResponse(requestBase);
                    if (responseContent != null) {
                        // Only a 200 with a non-empty body is parsed. Otherwise an errno from the
                        // connector takes priority over the status code mapped by
                        // getHttpErrorCode.
                        if (responseContent.responseBytes != null
                                && responseContent.responseBytes.length > 0 &&
                                responseContent.httpStatus == 200) {
                            try {
                                String responseData = new String(
                                        responseContent.responseBytes, "UTF-8");
                                retData = new ParseJsonUtil()
                                        .parseUploadBlockInfo(responseData);
                            } catch (Exception e) {
                                SDKLogUtil.writeLog(e);
                                e.printStackTrace();
                                retData = new UploadBlockInfo();
                                retData.errno = "22";
                                retData.errmsg = TransferStatus.getErrorContentMessage(retData.errno);
                            }

                        } else {
                            if (responseContent.errno != null
                                    && !responseContent.errno.equals("")) {
                                retData.errno = responseContent.errno;
                                retData.errmsg = responseContent.errmsg;
                            } else {
                                retData.errno = ErrorContentHash
                                        .getHttpErrorCode(responseContent.httpStatus);
                                retData.errmsg = TransferStatus.getErrorContentMessage(retData.errno);
                            }
                        }

                    } else {
                        retData.errno = "10";
                        retData.errmsg = TransferStatus.getErrorContentMessage(retData.errno);
                    }

                } else {
                    retData.errno = "70";
                    retData.errmsg = TransferStatus.getErrorContentMessage(retData.errno);
                }


            }
        } catch (OutOfMemoryError e) {
            SDKLogUtil.writeLog(e);
            e.printStackTrace();
            //如果内存溢出错误，那么回收垃圾
            System.gc();
            retData.errno = "70";
            retData.errmsg = TransferStatus.getErrorContentMessage(retData.errno);
        } catch (Exception e) {
            SDKLogUtil.writeLog(e);
            e.printStackTrace();
            retData.errno = "70";
            retData.errmsg = TransferStatus.getErrorContentMessage(retData.errno);
        } finally {
            // Close failures are only printed, so they cannot replace the result already in
            // retData.
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return retData;
    }


    /**
     * Opens the file read-only. A missing file throws FileNotFoundException, which the caller's
     * catch turns into code 70.
     */
    private RandomAccessFile getRandomAccessFile(String filepath) throws FileNotFoundException {
        RandomAccessFile randomAccessFile = new RandomAccessFile(filepath, "r");

        return randomAccessFile;
    }


    /**
     * Reads bsize bytes starting at boffset and returns doAesEncrypt's result. For example,
     * boffset 4194304 with bsize 1048576 reads bytes 4194304 through 5242879. bsize is cast to
     * int, so it must fit in an int. When randomAccessFile is null, the zero-filled buffer is
     * returned unencrypted.
     */
    private byte[] getBlockBytes(RandomAccessFile randomAccessFile, UploadBlock block) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] data = new byte[(int) block.bsize];
        if (randomAccessFile != null && block != null) {
            randomAccessFile.seek(block.boffset);
            randomAccessFile.read(data, 0, (int) block.bsize);

            //加密数据
            AesYunpanUtil aesYunpanUtil = new AesYunpanUtil();
            data = aesYunpanUtil.doAesEncrypt(data);
        }

        return data;
    }
}
