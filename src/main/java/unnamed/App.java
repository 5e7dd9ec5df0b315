package unnamed;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.tuya.smart.android.base.database.StorageHelper;

/**
 * Hands the app context to the classes that read it statically.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextProvider.setAppContext(this);
        StorageHelper.init(this);
        // Java memory and transcoding: the pipeline's native libraries are not shipped.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build());
    }
}
