/*
 * Checks that each of the seven rotate and mirror filters puts every pixel where it belongs. Each
 * source pixel encodes its own coordinates. check pushes a 4 x 3 image through a filter, grabs the
 * result and compares every output pixel with the source pixel that the two coordinate functions
 * name.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.util.function.IntBinaryOperator;

import org.junit.jupiter.api.Test;

/** The seven rotate and mirror filters, chained as PrintDocClass chains them. */
class ImageFilterTest {
	static final int W = 4, H = 3;

	/**
	 * Puts x from bit 8 upward and y in the low byte under an opaque alpha, so no two pixels of
	 * the 4 x 3 image are equal; (3, 2) gives 0xff000302.
	 */
	static int source(int x, int y) {
		return 0xff000000 | (x << 8) | y;
	}

	/** Filters a W x H image and checks each output pixel against the source pixel at (srcX, srcY). */
	static void check(ImageFilter filter, int outW, int outH, IntBinaryOperator srcX, IntBinaryOperator srcY)
			throws InterruptedException {
		int[] pixels = new int[W * H];
		for (int y = 0; y < H; y++)
			for (int x = 0; x < W; x++)
				pixels[y * W + x] = source(x, y);
		FilteredImageSource producer = new FilteredImageSource(new MemoryImageSource(W, H, pixels, 0, W), filter);
		int[] grabbed = new int[outW * outH];
		PixelGrabber grabber = new PixelGrabber(producer, 0, 0, outW, outH, grabbed, 0, outW);
		// grabPixels returns false if the grab aborts, fails or outlasts 5000 ms; the filter's
		// class name tells which filter failed.
		assertEquals(true, grabber.grabPixels(5000), filter.getClass().getName());
		int[] expected = new int[outW * outH];
		for (int y = 0; y < outH; y++)
			for (int x = 0; x < outW; x++)
				expected[y * outW + x] = source(srcX.applyAsInt(x, y), srcY.applyAsInt(x, y));
		assertArrayEquals(expected, grabbed, filter.getClass().getName());
	}

	@Test
	void eachFilterMapsPixels() throws InterruptedException {
		// A right rotation turns the 4 x 3 image into 3 x 4, and output (x, y) comes from source
		// (y, H - 1 - x), so output (0, 0) holds source (0, 2), the bottom-left pixel.
		check(new RotateR(null), H, W, (x, y) -> y, (x, y) -> H - 1 - x);
		check(new RotateL(null), H, W, (x, y) -> W - 1 - y, (x, y) -> x);
		check(new RotateRMirror(null), H, W, (x, y) -> y, (x, y) -> x);
		check(new RotateLMirror(null), H, W, (x, y) -> W - 1 - y, (x, y) -> H - 1 - x);
		check(new Mirror(null), W, H, (x, y) -> W - 1 - x, (x, y) -> y);
		check(new Rotate180(null), W, H, (x, y) -> W - 1 - x, (x, y) -> H - 1 - y);
		check(new Rotate180Mirror(null), W, H, (x, y) -> x, (x, y) -> H - 1 - y);
	}
}
