/*
 * Turns bicycle-path KML data into flat lists of LatLng points, from either a local file or a
 * KmlLayer that is already loaded. Local files are parsed with DOM from their coordinates
 * elements. Layers are read from the geometry of their placemarks. Both results are memoized in
 * one LruCache keyed by the hashCode of the file or layer. downloadRouteFile supplies the file: it
 * returns an existing private copy, or else downloads the named object from Firebase Storage into
 * the same folder.
 */
package com.ixvinix.myair.bicyclepath

import android.content.Context
import android.util.LruCache
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.maps.android.data.Geometry
import com.google.maps.android.data.kml.KmlLayer
import com.ixvinix.myair.location.PerformanceTracker
import com.ixvinix.myair.ui.util2.ImageWriter
import com.ixvinix.myair.util.isNumeric
import java.io.File
import java.io.FileInputStream
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.w3c.dom.Document

//自行車道資料檔案 ( 以 kml 格式存在)
class KmlHelper(private val fileUtil: ImageWriter) : RouteDataSource {
    private val bikePathStorage: FirebaseStorage by lazy {
        FirebaseStorage.getInstance("gs://your-project-id.appspot.com")
    }

    private val folderName = "bicycle_path"
    /**
     * With LruCache's default sizeOf of one per entry, this limit counts entries, not bytes.
     */
    private val pathCache = LruCache<Int, List<LatLng>?>(4 * 1024 * 1024)



    /**
     * 處理外部資料
     */
    override suspend fun parseRouteFile(file: File): List<LatLng>? {
        // Keyed by File.hashCode, which derives from the path, so re-reading the same path returns
        // the earlier points even if the file changed.
        return if (pathCache.get(file.hashCode()) != null) {
            pathCache.get(file.hashCode())
        } else {
            withContext(Dispatchers.IO) {
                FileInputStream(file).use { inputStream ->
                    val dbFactory = DocumentBuilderFactory.newInstance()
                    // Refuse DOCTYPE declarations where the parser supports it, keeping external entities out
                    runCatching {
                        dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
                    }
                    val dBuilder = dbFactory.newDocumentBuilder()
                    // extract KML tag's value
                    val document: Document? = dBuilder.parse(inputStream)
                    val points = document?.let { parseCoordinates(it) }
                    // An empty list is cached too, so a file with no usable coordinates is not
                    // parsed again.
                    pathCache.put(file.hashCode(), points)
                }
            }
            pathCache.get(file.hashCode())
        }
    }
    /**
     * 處理遠端資料
     */
    override suspend fun fetchRouteFromSource(kmlLayer: KmlLayer): List<LatLng>? {
        return if (pathCache.get(kmlLayer.hashCode()) != null) {
            pathCache.get(kmlLayer.hashCode())
        } else {
            withContext(Dispatchers.Default) {
                // The cache is checked again inside the context, in case another call filled it
                // meanwhile.
                var geoJsonObject: List<LatLng>? = pathCache.get(kmlLayer.hashCode())

                if (geoJsonObject == null) {
                    // Reads only the first container's placemarks. Placemarks whose geometry is
                    // not a LineString or MultiGeometry yield null and are dropped, and the rest
                    // are joined in order into one path.
                    geoJsonObject = kmlLayer.containers.firstOrNull()?.placemarks?.mapNotNull {
                        geometryToLatLngs(it.geometry)
                    }?.flatten()
                }
                // LruCache does not accept null values
                geoJsonObject?.let { pathCache.put(kmlLayer.hashCode(), it) }
            }
            pathCache.get(kmlLayer.hashCode())

        }
    }

    override suspend fun downloadRouteFile(
        context: Context,
        userGuide: String,
        regionalBicycleRouteMapFile: String
    ): File? {
        // Local copy first; the network download runs only when no file exists yet.
        return getKmlFile(context, userGuide)
            ?: downloadKmlFile(context, userGuide, regionalBicycleRouteMapFile)
    }



    //下載 kml 檔案
    private suspend fun downloadKmlFile(
        context: Context,
        filePath: String,
        fileName: String
    ): File {
        // fileName selects the storage object, while filePath names the local file it is saved as.
        val options: StorageReference = bikePathStorage.reference.child(fileName)

        return PerformanceTracker.instance.downloadFile(
            context = context,
            options,
            fileExtension = ImageWriter.ImageExtension.KML,
            fileName = filePath,
            folderName = folderName
        )
    }

    //取得 kml 檔案
    private suspend fun getKmlFile(context: Context, filePath: String): File? {
        return withContext(Dispatchers.IO) {
            // takeIf returns null when the file is not on disk yet, which sends downloadRouteFile
            // to the download.
            fileUtil.createPrivateFile(
                context,
                ImageWriter.ImageExtension.KML,
                filePath,
                folderName
            ).takeIf { it.exists() }
        }
    }

    private fun geometryToLatLngs(geometry: Geometry<*>): List<LatLng>? {
        return when (geometry.geometryType) {
            "LineString" -> {
                (geometry.geometryObject as? List<*>)?.filterIsInstance<LatLng>()
            }

            "MultiGeometry" -> {
                val geometries = (geometry.geometryObject as? List<*>)?.filterIsInstance<Geometry<*>>()
                // Only child geometries whose object is a list of points contribute. Point
                // children and nested MultiGeometry children give no LatLngs.
                geometries?.mapNotNull { (it.geometryObject as? List<*>)?.filterIsInstance<LatLng>() }
                    ?.flatten()
            }

            else -> null
        }
    }

    private fun parseCoordinates(points: Document): List<LatLng> {
        // extract KML tag's value
        val coords = points.getElementsByTagName("coordinates")
        val pathPointList = mutableListOf<LatLng>()
        for (i in 0 until coords.length) {
            // KML stores whitespace-separated "lon,lat[,alt]" tuples, e.g. "121.5,25.0,0
            // 121.6,25.1,0" becomes LatLng(25.0,121.5) and LatLng(25.1,121.6).
            val coordInfoList = coords.item(i).firstChild.nodeValue.trim().split(Regex("\\s+"))
            // An element holding a single tuple, as for a Point, is skipped, so only multi-point
            // paths are collected.
            if (coordInfoList.size > 1) {
                for (latlonString in coordInfoList) {
                    val latLonList = latlonString.split(",")
                    // Both parts must be numeric; any altitude value is ignored.
                    if ((latLonList.size > 1&&latLonList[0].isNumeric()&&latLonList[1].isNumeric())) {
                        pathPointList.add(
                            LatLng(
                                latLonList[1].toDouble(),
                                latLonList[0].toDouble()
                            )
                        )
                    }
                }
            }
        }
        return pathPointList
    }

}
