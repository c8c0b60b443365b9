package choco.chocofly.region;

/**
 * Has no members, so nothing here checks RedProtect regions.
 */
public class RedProtectRegion {
}
