package com.zennedor.baselib.callback;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;

import java.util.List;

/**
 * Result of a multi-file OSS upload: per-file progress/success/failure, then the number of
 * uploaded files (onNum) and their object keys (onResultData) once all are done.
 */
public interface OssMultiCallbackListener<T1 extends OSSRequest, T2 extends OSSResult>
        extends OSSCompletedCallback<T1, T2> {

    void onProgress(Integer progress);

    void onResultData(List<String> data);

    void onNum(Integer num);
}
