/*
 * Uploads one training report as task type 4. The report is read by id with a blocking query,
 * turned into a request by ExerciseStats and sent with a blocking call. On a successful status the
 * report is read again, given the server id from the response, and saved.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.ExerciseReport;
import com.ixbetia.baseapp.net.request.UploadTrainSessionRequest;
import com.ixbetia.baseapp.net.response.CommonResponse;

import rx.Observable;
import rx.functions.Func1;

/**
 * 用来单次训练数据的上传
 */
public class TrainSessionUploadTask extends BgTaskHandler {

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public void execute(final long dataId) throws Exception {

        final ExerciseReportRepository repo = new ExerciseReportRepository();
        ExerciseReport report = repo.queryReportById(dataId).toBlocking().first();
        UploadTrainSessionRequest request = ExerciseStats.buildUploadRequest(report);

        final CommonResponse rsp = ApiRepository.getInstance().uploadTrainSession(request).toBlocking().first();
        if (handleResponse(rsp.getStatus(), dataId)) {
            // Unlike the upload, this chain is subscribed without toBlocking, so whether the
            // update has finished when execute returns depends on how the repository's Observables
            // are scheduled.
            repo.queryReportById(dataId)
                    .flatMap(new Func1<ExerciseReport, Observable<ExerciseReport>>() {
                        @Override
                        public Observable<ExerciseReport> call(ExerciseReport report) {
                            // Uses the id from the upload response, captured as a final local so
                            // the callback can read it.
                            report.setSId(rsp.getId());
                            return repo.updateReport(report);
                        }
                    })
                    .subscribe();
        }
    }
}
