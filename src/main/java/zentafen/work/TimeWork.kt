/*
 * Background worker that looks up the AppConfig tan entry at index WorkCounter.getWorkNumber() and
 * reports success on every path, including an empty list or an index past the end.
 */
package zentafen.work

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import org.apache.commons.lang3.RandomUtils
import zentafen.date.DataManager
import zentafen.date.WorkCounter

class TimeWork(mContext: Context, workerParams: WorkerParameters) : Worker(mContext, workerParams) {
    private val context: Context

    override fun doWork(): Result {
        Log.d("TimeWork", "start")
        if (DataManager.getAppConfig().tan.isEmpty()) {
            return Result.success()
        }
        // Keeps the get in range: with three entries and a work number of 3, it returns before
        // get(3) would throw.
        if (WorkCounter.getWorkNumber() >= DataManager.getAppConfig().tan.size) {
            return Result.success()
        }
        // Only type 102 triggers RandomUtils.nextInt(0, 4). Every other type reads the type and does nothing.
        if (DataManager.getAppConfig().tan.get(WorkCounter.getWorkNumber()).type == 102) {
            RandomUtils.nextInt(0, 4)
        } else {
            // 其他类型暂不处理
            DataManager.getAppConfig().tan.get(WorkCounter.getWorkNumber()).type
        }
        // Result.success tells WorkManager the run finished, so it is not retried.
        return Result.success()
    }

    init {
        context = mContext
    }
}
