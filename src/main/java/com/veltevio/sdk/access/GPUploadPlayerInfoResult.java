/*
 * Has no fields, so onUploadFinish can only signal that an upload finished.
 */
package com.veltevio.sdk.access;

public class GPUploadPlayerInfoResult {
}
