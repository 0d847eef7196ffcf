package com.welneLia.kotlin.insurance.interfaces;

import com.welneLia.kotlin.insurance.entity.MedicalHistory;
import com.welneLia.kotlin.insurance.entity.ProposalFormEntity;
import com.welneLia.kotlin.insurance.entity.ProposalFormInsurer;

import java.util.ArrayList;

public interface MedicalCallback {
    /**
     * Called when the medical page of the insured at position is submitted.
     */
    void medicalInfo(ArrayList<ProposalFormEntity> medicalInfo, ArrayList<ProposalFormInsurer> insurerArrayList,
                     ArrayList<MedicalHistory> medicalHistories, String previousInsurer, int position);
}
