/*
 * Stand-in for the maker's native library "__669b__" that util001/framework/load.java loads.
 * The real library can't be had; this one exports nothing, so System.loadLibrary succeeds and
 * load.entry() returns. It sets no environment (no error-report data).
 */
void __669b__stand_in(void) {
}
