/*
 * Wraps a local file as the multipart upload request and returns an Observable already set to run
 * on the io scheduler and deliver on the main thread.
 */
package cn.bc.retrofit;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uploads one file as the multipart part "file"; the answer lists the stored files' URLs.
 */
public class UploadFile {
    private final File file;

    public UploadFile(File file) {
        this.file = file;
    }

    public UploadFile(String path) {
        this(new File(path));
    }

    public Observable<List<String>> upload() {
        // The file is read when the request body is written, which happens on the io thread after
        // subscription.
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        return RetrofitClient.getInstance().create().upload(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
