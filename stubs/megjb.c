/* Stand-in for China Mobile's native billing library libmegjb.so, which SplashActivity loads
 * under the CMCC_ANDGAME carrier. It holds nothing: the real one is not to be had here. */
