// Stand-in for GPUImage (a GPU renderer; this machine has no GL device): keeps what it is given, renders nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageDifferenceBlendFilter extends GPUImageTwoInputFilter {
}
