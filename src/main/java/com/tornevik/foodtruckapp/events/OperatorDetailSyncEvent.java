/*
 * Delivers an OperatorDetail produced by a sync to subscribers through a single final field.
 */
package com.tornevik.foodtruckapp.events;

import com.tornevik.foodtruckapp.dao.OperatorDetail;

/**
 * Operator detail sync event
 */

@SuppressWarnings("unused")
public class OperatorDetailSyncEvent {
    public final OperatorDetail detail;

    public OperatorDetailSyncEvent(OperatorDetail detail) {
        this.detail = detail;
    }
}
