// Stand-in for the server API's PotionEffect; the duration is in ticks.
package org.bukkit.potion;

public record PotionEffect(PotionEffectType getType, int getDuration, int getAmplifier) {
}
