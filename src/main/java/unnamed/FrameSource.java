/*
 * Declares a source of sized frames that can be stepped through, read as a buffer or bitmap, and
 * cleared.
 */
package unnamed;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface FrameSource 
{
    int getHeight();

    int getWidth();

    void advance();

    ByteBuffer getBuffer();

    Bitmap getBitmap();
    
    int getFrameCount();

	int getCurrentIndex();
	
	void clear();
	
	interface FrameListener {
	}
}
