/*
 * Holds the uploaded file's address in file_url, read through getFile_url.
 */
package com.sz.gongpp.bean;

/**
 * <p>Description: 图片上传结果(无统一外层结构)</p>
 */
public class UploadResult {

    private String file_url;

    public String getFile_url() {
	return file_url;
    }
}
