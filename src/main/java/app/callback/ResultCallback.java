/*
 * Declares a single-method callback that receives a ResultData object.
 */
package app.callback;

import results.ResultData;

public interface ResultCallback {
    void handle(ResultData resultData);
}
