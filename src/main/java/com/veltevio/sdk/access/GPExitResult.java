/*
 * Carries the code an exit call reports to its IGPExitObsv.
 */
package com.veltevio.sdk.access;

public class GPExitResult {
    public int mResultCode;
}
