// Stand-in for Huawei game services' players (com.huawei.hms.jos.games), not served here. The
// player is found unless a test sets failCode, the ApiException status code it then fails with.
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.games.player.Player;

public class PlayersClient {
    public static int failCode = 0;

    public Task<Player> getGamePlayer() {
        return Task.complete(new Player(), failCode);
    }
}
