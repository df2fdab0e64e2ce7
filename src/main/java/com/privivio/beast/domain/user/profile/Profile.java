package com.privivio.beast.domain.user.profile;

/**
 * The user's profile. No fields are read yet; unknown JSON properties are ignored.
 */
public class Profile {
}
