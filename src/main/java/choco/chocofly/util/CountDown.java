/*
 * Tracks per-player timers keyed by UUID, holding the requested seconds and an expiry in epoch
 * seconds in two maps that put, set and remove keep in step. isCountingDown starts a timer on its
 * first call and drops it once it has expired. isCoolDown starts one the same way and restarts it
 * on expiry. Both return true while the timer is running.
 */
package choco.chocofly.util;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.bukkit.entity.Player;

public class CountDown {
    private final HashMap<UUID, Integer> countdown;
    private final HashMap<UUID, Long> timeStamp;

    public CountDown() {
        this.countdown = new HashMap<>();
        this.timeStamp = new HashMap<>();
    }

    public void put(UUID playerID, Integer seconds) {
        countdown.put(playerID, seconds);
        // The expiry is whole epoch seconds plus the duration, so a call at second 1000 with 30
        // stores 1030.
        timeStamp.put(playerID, seconds + getCurrentTime());
    }

    public void set(UUID playerID, Integer seconds) {
        // replace only changes ids that are already present, so set does nothing for an unknown
        // player.
        countdown.replace(playerID, seconds);
        timeStamp.replace(playerID, (seconds + getCurrentTime()));
    }


    public void remove(UUID playerID) {
        countdown.remove(playerID);
        timeStamp.remove(playerID);
    }

    public boolean contains(UUID playerID) {
        return countdown.containsKey(playerID);
    }

    public long getTimeLeft(UUID playerID) {
        // The stored Long is unboxed here, so calling this for an id not in the map throws
        // NullPointerException; check contains first.
        long timeLeft = timeStamp.get(playerID) - getCurrentTime();
        if (timeLeft <= 0) {
            return 0;
        }
        return timeLeft;
    }

    public boolean isActive(UUID playerID) {
        long timeLeft = timeStamp.get(playerID) - getCurrentTime();
        if (timeLeft <= 0) {
            return false;
        }
        return true;
    }

    public long getCurrentTime() {
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
    }


    public boolean isCountingDown(Player player, int seconds) {
        UUID playerID = player.getUniqueId();
        if (!contains(playerID)) {
            put(playerID, seconds);
            return true;
        }
        if (isActive(playerID)) {
            return true;
        }
        if (contains(playerID)) {
            remove(playerID);
        }
        return false;
    }

    public boolean isCoolDown(Player player, int seconds) {
        UUID playerID = player.getUniqueId();
        if (!contains(playerID)) {
            put(playerID, seconds);
            return true;
        }
        if (isActive(playerID)) {
            return true;
        }
        // An expired cooldown is restarted here, yet this call still returns false, so the next
        // call finds an active timer.
        if (contains(playerID)) {
            set(playerID, seconds);
        }
        return false;
    }
}
