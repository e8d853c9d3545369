// Stand-in for Huawei game services' player (com.huawei.hms.jos.games.player), not served here.
package com.huawei.hms.jos.games.player;

public class Player {
}
