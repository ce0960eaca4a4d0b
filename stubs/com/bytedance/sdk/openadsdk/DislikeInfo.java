// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the
// members that the app calls, serving a local placeholder ad; nothing goes over the network.
package com.bytedance.sdk.openadsdk;

import java.util.List;

/**
 * The reasons a user can give for disliking an ad, and the "why this ad" entry.
 */
public class DislikeInfo {
    private final List<FilterWord> filterWords;
    private final PersonalizationPrompt personalizationPrompt;

    public DislikeInfo(List<FilterWord> filterWords, PersonalizationPrompt personalizationPrompt) {
        this.filterWords = filterWords;
        this.personalizationPrompt = personalizationPrompt;
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    public PersonalizationPrompt getPersonalizationPrompt() {
        return personalizationPrompt;
    }
}
