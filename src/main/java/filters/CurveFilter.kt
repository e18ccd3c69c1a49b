package filters

import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter
import java.io.InputStream

/**
 * A colour filter made of tone curves read from a Photoshop curve (.acv) file.
 */
class CurveFilter : GPUImageToneCurveFilter() {
    fun loadCurves(input: InputStream) {
        input.use { setFromCurveFileInputStream(it) }
    }
}
