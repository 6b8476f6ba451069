// Stand-in for the support library's permission result callback under the name the code calls.
package android.support.v4.app;

public interface c_2 {
  void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
